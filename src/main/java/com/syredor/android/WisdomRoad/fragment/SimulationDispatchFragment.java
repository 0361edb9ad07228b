/*
 * Shows one simulated event's dispatch record as a chat-like list and lets the user add entries to
 * it, either by dispatching a vehicle or by holding a button to record a voice note. On view
 * creation it reads the event id from the host activity's intent, sets up the recorder controls
 * and the list adapter, and then loads the record from the server. Each successful upload calls
 * that load again, so the list is rebuilt from the server's copy. Recording, amplitude polling and
 * playback setup run on one single-thread scheduled executor, and view updates are posted back
 * through a main-looper handler. The shared position field and each row's state flag link the
 * list's voice animation to the clip the player is handling.
 */
package com.syredor.android.WisdomRoad.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.classic.common.MultipleStatusView;
import com.google.gson.Gson;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.activity.CarDisposalActivity;
import com.syredor.android.WisdomRoad.activity.DisposalSchedulingActivity;
import com.syredor.android.WisdomRoad.activity.SimulationPlanActivity;
import com.syredor.android.WisdomRoad.bean.AddPlanBean;
import com.syredor.android.WisdomRoad.bean.DisposalScheduing;
import com.syredor.android.WisdomRoad.constant.MyApplication;
import com.syredor.android.WisdomRoad.em.MyToast;
import com.syredor.android.WisdomRoad.http.CallBack;
import com.syredor.android.WisdomRoad.http.HttpClient;
import com.syredor.android.WisdomRoad.utils.DateUtils;
import com.syredor.android.WisdomRoad.utils.LogUtil;
import com.syredor.android.WisdomRoad.utils.Tools;
import com.syredor.android.WisdomRoad.view.FullyLinearLayoutManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 模拟事件调度
 */
public class SimulationDispatchFragment extends Fragment implements View.OnTouchListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.multiplestatus)
    MultipleStatusView multiplestatus;
    @BindView(R.id.fl_tapes)
    FrameLayout flTapes;
    @BindView(R.id.disposal_address)
    TextView disposalAddress;
    @BindView(R.id.schedu_time)
    TextView scheduTime;
    @BindView(R.id.schedu_pile)
    TextView scheduPile;
    @BindView(R.id.tv_dispatch)
    TextView tvDispatch;
    @BindView(R.id.tv_reserveplan)
    TextView tvReserveplan;
    @BindView(R.id.play_voice)
    ImageView playVoice;
    @BindView(R.id.ll_disposal_home)
    LinearLayout llDisposalHome;
    @BindView(R.id.rl_voice)
    RelativeLayout rlVoice;
    /**
     * Set in onAttach and used as the context for intents, extras, Glide and the layout manager,
     * so every method here expects the fragment to be attached.
     */
    protected Activity mcontext;
    private BaseQuickAdapter<DisposalScheduing.FileBean, BaseViewHolder> adapter;
    /**
     * This same list instance is handed to the adapter, so it is the adapter's data; refreshes
     * clear and refill it rather than replacing the reference.
     */
    private List<DisposalScheduing.FileBean> files = new ArrayList<>();
    private Unbinder bind;
    private String eventId;
    private View rootView;
    private String type;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mcontext = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached across view re-creation, so a returning fragment keeps its
        // old widgets instead of inflating new ones.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_simulationdispatch, null);
        }
        // A cached view may still sit in its previous container, and a view returned from
        // onCreateView must have no parent, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent !=  null) {
            parent.removeView(rootView);
        }
        bind = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: the intent values and bound views must exist before the voice
        // controls and adapter are set up, and initData needs the adapter because its success
        // callback notifies it.
        getInstanceValue();
        initVoice();
        initAdapter();
        initData(true);
    }

    private void getInstanceValue() {
        eventId = mcontext.getIntent().getStringExtra("eventId");
        type = mcontext.getIntent().getStringExtra("type");
        // A type extra of "2" hides the disposal button bar and the voice panel, leaving only the
        // list; the extra is expected to be present.
        if (type.equals("2")) {
            llDisposalHome.setVisibility(View.GONE);
            rlVoice.setVisibility(View.GONE);
        }
    }

    /**
     * 初始数据
     */
    private void initData(boolean isShowDialog) {
        // The event id is read again from the intent rather than from the field, and isMnsj is
        // sent as "1", matching the upload requests below.
        final HashMap<String, String> map = new HashMap<>();
        map.put("isMnsj", "1");
        map.put("eventId", mcontext.getIntent().getStringExtra("eventId"));
        LogUtil.i("test", "map" + map);
        // Only the first load shows the loading view; refreshes after an upload pass false, so the
        // list stays on screen while the request runs.
        if (isShowDialog) {
            multiplestatus.showLoading();
        }
        HttpClient.post(this, "http://203.0.113.10:8881/qljtApp/client/queryEventSchedule", map, new CallBack<DisposalScheduing>() {
            @Override
            public void onSuccess(DisposalScheduing result) {
                if (result != null) {
                    LogUtil.i("test", "result" + result);
                    disposalAddress.setText(result.getOther().getDETAIL_ADDRESS());
                    scheduTime.setText("发生时间：" + result.getOther().getADD_TIME());
                    // When the eventType extra is "3182", the pile line shows a start ~ end range;
                    // any other value, including a missing one, shows only the start pile.
                    if (!"3182".equals(mcontext.getIntent().getStringExtra("eventType"))) {
                        scheduPile.setText("桩号：" + result.getOther().getSTART_PILE_NO());
                    } else {
                        scheduPile.setText("桩号：" + result.getOther().getSTART_PILE_NO() + " ~ " + result.getOther().getEND_PILE_NO());
                    }
                    // Clearing and refilling the shared list, then notifying the adapter, replaces
                    // the whole list with the server's attachments; the scroll that follows shows
                    // the newest entry at the bottom.
                    files.clear();
                    multiplestatus.showContent();
                    files.addAll(result.getAttach());
                    adapter.notifyDataSetChanged();
                    recyclerView.scrollToPosition(adapter.getItemCount() - 1);

                } else {
                    multiplestatus.showEmpty();
                }
            }

            @Override
            public void onFailure(int code, String message) {
                super.onFailure(code, message);
                // A late failure may arrive after the view is unbound, so the status view is
                // checked before use.
                if (multiplestatus != null) {
                    multiplestatus.showError();
                }
            }

        });
    }

    private void initAdapter() {
        // Each row is drawn from the entry's type code. Code 16 fills the right-hand bubble with
        // text. Every other code fills the left-hand bubble with time and sender, then picks the
        // body: text for 15 or 10, voice for 13, photo for 14, or a video thumbnail for 12.
        adapter = new BaseQuickAdapter<DisposalScheduing.FileBean, BaseViewHolder>(R.layout.item_other_event_report, files) {
            @Override
            public void convert(final BaseViewHolder baseViewHolder, DisposalScheduing.FileBean input) {
                baseViewHolder.getView(R.id.rl_translate).setVisibility(View.GONE);
                if (input.getType() == 16) {
                    baseViewHolder.getView(R.id.liner_right).setVisibility(View.VISIBLE);
                    baseViewHolder.getView(R.id.liner_left).setVisibility(View.GONE);
                    baseViewHolder.getView(R.id.tv_name).setVisibility(View.GONE);
                    baseViewHolder.getView(R.id.iv_type_image).setVisibility(View.GONE);
                    baseViewHolder.setText(R.id.tv_right_text, input.getName());
                    // currenttime holds epoch milliseconds, as set from System.currentTimeMillis
                    // in this class, and is formatted by DateUtils.getHHMM.
                    baseViewHolder.setText(R.id.tv_right_time, "" + DateUtils.getHHMM(Long.valueOf(input.getCurrenttime())));
                    baseViewHolder.getView(R.id.iv_right_image).setBackgroundResource(R.mipmap.item_text);
                    baseViewHolder.setText(R.id.tv_right_name, input.getRealName());
                } else {
                    baseViewHolder.getView(R.id.liner_left).setVisibility(View.VISIBLE);
                    baseViewHolder.getView(R.id.liner_right).setVisibility(View.GONE);
                    baseViewHolder.getView(R.id.tv_name).setVisibility(View.VISIBLE);
                    baseViewHolder.getView(R.id.iv_type_image).setVisibility(View.VISIBLE);
                    baseViewHolder.setText(R.id.tv_time, "" + DateUtils.getHHMM(Long.valueOf(input.getCurrenttime())));
                    baseViewHolder.setText(R.id.tv_name, input.getRealName());
                    if (input.getType() == 15 || input.getType() == 10) {
                        baseViewHolder.getView(R.id.tv_text).setVisibility(View.VISIBLE);
                        baseViewHolder.setText(R.id.tv_text, input.getName());
                        baseViewHolder.getView(R.id.lin_voice).setVisibility(View.GONE);
                        baseViewHolder.getView(R.id.iv_image).setVisibility(View.GONE);
                        baseViewHolder.getView(R.id.re_video).setVisibility(View.GONE);
                        baseViewHolder.getView(R.id.iv_type_image).setBackgroundResource(R.mipmap.item_text);
                    } else if (input.getType() == 13) {
                        baseViewHolder.getView(R.id.tv_text).setVisibility(View.GONE);
                        baseViewHolder.getView(R.id.lin_voice).setVisibility(View.VISIBLE);
                        baseViewHolder.getView(R.id.iv_image).setVisibility(View.GONE);
                        baseViewHolder.getView(R.id.re_video).setVisibility(View.GONE);
                        baseViewHolder.getView(R.id.iv_type_image).setBackgroundResource(R.mipmap.item_voice);
                        // The row's state flag selects the icon. False shows the still voice
                        // image; true swaps in the play_voice animation and starts it. A row
                        // therefore animates from the click below until stopPlay clears the flag
                        // and the list re-binds.
                        if (!input.isState()) {
                            baseViewHolder.getView(R.id.iv_voice).setBackgroundResource(R.mipmap.voice_playing);
                        } else {
                            baseViewHolder.getView(R.id.iv_voice).setBackgroundResource(R.drawable.play_voice);
                            AnimationDrawable drawable = (AnimationDrawable) baseViewHolder.getView(R.id.iv_voice).getBackground();
                            drawable.start();
                        }
                        // A non-empty translated text opens the translation strip under the clip;
                        // the strip is hidden at the top of convert so recycled rows do not carry
                        // an old one.
                        if (!Tools.isNull(input.getTranslateText())) {
                            baseViewHolder.getView(R.id.rl_translate).setVisibility(View.VISIBLE);
                            baseViewHolder.setText(R.id.tv_translate, String.valueOf(input.getTranslateText()));
                        } else {
                            baseViewHolder.getView(R.id.rl_translate).setVisibility(View.GONE);
                        }
                        baseViewHolder.setText(R.id.tv_voice, input.getTime() + "″");
                        // The bubble width is set from the clip length in seconds, the same number
                        // shown with the ″ mark.
                        Tools.showVoiceWidth(mcontext, baseViewHolder.getView(R.id.lin_voice), input.getTime());
                    } else if (input.getType() == 14) {
                        baseViewHolder.getView(R.id.tv_text).setVisibility(View.GONE);
                        baseViewHolder.getView(R.id.lin_voice).setVisibility(View.GONE);
                        baseViewHolder.getView(R.id.iv_image).setVisibility(View.VISIBLE);
                        baseViewHolder.getView(R.id.re_video).setVisibility(View.GONE);
                        baseViewHolder.getView(R.id.iv_type_image).setBackgroundResource(R.mipmap.item_take_photo);
                        Glide.with(mcontext).load(input.getUrl()).apply(new RequestOptions().placeholder(R.mipmap.ic_placeholder)).into((ImageView) baseViewHolder.getView(R.id.iv_image));
                    } else if (input.getType() == 12) {
                        baseViewHolder.getView(R.id.tv_text).setVisibility(View.GONE);
                        baseViewHolder.getView(R.id.lin_voice).setVisibility(View.GONE);
                        baseViewHolder.getView(R.id.iv_image).setVisibility(View.GONE);
                        baseViewHolder.getView(R.id.re_video).setVisibility(View.VISIBLE);
                        baseViewHolder.getView(R.id.iv_type_image).setBackgroundResource(R.mipmap.item_video);
                        Glide.with(mcontext).load(input.getThumbnailUrl()).apply(new RequestOptions().placeholder(R.mipmap.ic_placeholder)).into((ImageView) baseViewHolder.getView(R.id.iv_video));
                    }
                }

                //播放语音
                baseViewHolder.getView(R.id.lin_voice).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Any clip already playing is torn down first, which also clears its row's
                        // flag, before the tapped row becomes the current position.
                        if (misPlaying) {
                            stopPlay();
                        }
                        // getLayoutPosition gives the row's current index in files; stopPlay and
                        // playFail later reuse it to reset or redraw that row.
                        position = baseViewHolder.getLayoutPosition();
                        LogUtil.i("test", "position" + position);
                        // The row is marked before notifying, so the re-bind starts its animation
                        // while the clip is still being prepared on the executor.
                        files.get(position).setState(true);
                        adapter.notifyDataSetChanged();
                        playing(files.get(position).getUrl());
                    }
                });

            }

        };
        recyclerView.setLayoutManager(new FullyLinearLayoutManager(mcontext));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        adapter.setAnimationEnable(true);
        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
    }

    /**
     * Index into files of the voice row last tapped. It keeps that value after playback ends, and
     * stopPlay resets the flag of whichever entry sits at it.
     */
    private int position;

    @OnClick({R.id.tv_dispatch, R.id.tv_reserveplan})
    public void onViewClicked(View view) {
        // Playback is stopped before either screen opens, so no clip keeps playing behind it.
        if (misPlaying) {
            stopPlay();
        }
        switch (view.getId()) {
            case R.id.tv_dispatch:
                DisposalSchedulingActivity.eventId = eventId; // the resource screens send the vehicle to this event
                // Request code 10 pairs with onActivityResult, which acts only when the vehicle
                // screen returns result code 11.
                startActivityForResult(new Intent(mcontext, CarDisposalActivity.class), 10);
                break;
            case R.id.tv_reserveplan:
                mcontext.startActivity(new Intent(mcontext, SimulationPlanActivity.class));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.i("test", "onActivityResult");
        // A matching result becomes a type 15 text entry holding the returned message, stamped
        // with the current time and the logged-in user's real name. It is uploaded at once, and
        // the list shows it only after the upload's refresh.
        if (requestCode == 10 && resultCode == 11) {
            String name = data.getStringExtra("message");
            DisposalScheduing.FileBean fileBean = new DisposalScheduing.FileBean();
            fileBean.setType(15);
            fileBean.setCurrenttime(System.currentTimeMillis());
            fileBean.setName(name);
            fileBean.setPosition(0);
            fileBean.setRealName(MyApplication.getInstance().getUser_2().getRealName());

            addDisposalData(fileBean);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds a type 10 plan entry and uploads it to the plan endpoint. The request fields mirror
     * addDisposalData, and success reloads the list without the loading view.
     */
    private void addPlanData(String id, String name) {
        DisposalScheduing.FileBean fileBean = new DisposalScheduing.FileBean();
        fileBean.setId(id);
        fileBean.setName(name);
        fileBean.setPosition(0);
        fileBean.setType(10);
        fileBean.setCurrenttime(System.currentTimeMillis());
        fileBean.setRealName(MyApplication.getInstance().getUser_2().getRealName());
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", "" + MyApplication.getInstance().getUser_2().getUserId());
        map.put("eventId", "" + eventId);
        map.put("isMnsj", "1");
        map.put("eventType", "" + MyApplication.getInstance().getDictBean().getSJLX().getTFSJ());
        map.put("departmentId", "" + MyApplication.getInstance().getUser_2().getDepartmentId());
        map.put("subJectionGroup", "" + MyApplication.getInstance().getUser_2().getSubJectionGroup());
        map.put("subJectionCompany", "" + MyApplication.getInstance().getUser_2().getSubJectionCompany());
        map.put("subJectionCenter", "" + MyApplication.getInstance().getUser_2().getSubJectionCenter());
        // The entry is sent twice: once as JSON text under "list" and once as the request body
        // passed to postOneBody.
        map.put("list", "" + new Gson().toJson(fileBean));
        LogUtil.i("test", "map" + map);
        HttpClient.postOneBody(this, "http://203.0.113.10:8881/qljtApp/client/eventAddPlan", map, fileBean, new CallBack<AddPlanBean>() {
            @Override
            public void onSuccess(AddPlanBean result) {
                initData(false);
                System.out.println("result ===== " + result);
            }

            @Override
            public void onFailure(int code, String message) {
                super.onFailure(code, message);
                // A failure code of 203 closes the host activity; other codes are left to the base
                // callback.
                if (203 == code) {
                    mcontext.finish();
                }
            }
        });
    }

    /**
     * Uploads one new schedule entry, either text from the vehicle screen or a recorded voice
     * note. It tags the entry with the user's department and group fields and the dictionary's
     * event-type value, then reloads the list from the server.
     */
    private void addDisposalData(DisposalScheduing.FileBean fileBean) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", "" + MyApplication.getInstance().getUser_2().getUserId());
        map.put("eventId", "" + eventId);
        map.put("isMnsj", "1");
        map.put("eventType", "" + MyApplication.getInstance().getDictBean().getSJLX().getTFSJ());
        map.put("departmentId", "" + MyApplication.getInstance().getUser_2().getDepartmentId());
        map.put("subJectionGroup", "" + MyApplication.getInstance().getUser_2().getSubJectionGroup());
        map.put("subJectionCompany", "" + MyApplication.getInstance().getUser_2().getSubJectionCompany());
        map.put("subJectionCenter", "" + MyApplication.getInstance().getUser_2().getSubJectionCenter());
        map.put("list", "" + new Gson().toJson(fileBean));
        LogUtil.i("test", "map" + map);
        HttpClient.postOneBody(this, "http://203.0.113.10:8881/qljtApp/client/addSchedule", map, fileBean, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                initData(false);
                System.out.println("result ===== " + result);
            }

            @Override
            public void onFailure(int code, String message) {
                super.onFailure(code, message);
                if (203 == code) {
                    mcontext.finish();
                }
            }
        });
    }


    /**
     * Eight amplitude levels over MediaRecorder's peak range of 0 to 32767, so each level spans
     * 32767 / 8 = 4095 units in integer division.
     */
    private static final int MAX_LEVEL = 8;
    private static final int MAX_AMPLITUDE = 32767;

    /**
     * Seven level bars; since levels run up to 8, both level 7 and level 8 show all seven.
     */
    private ImageView line1;
    private ImageView line2;
    private ImageView line3;
    private ImageView line4;
    private ImageView line5;
    private ImageView line6;
    private ImageView line7;
    /**
     * 标记录音状态，防止录制时重复触发
     */
    private volatile boolean misRecording;
    /**
     * 录音对象
     */
    private MediaRecorder mediaRecorder;
    /**
     * 录音开始时间戳
     */
    private long startRecordTime;
    /**
     * 录音结束时间戳
     */
    private long stopRecordTime;
    /**
     * 音量分级显示的图片列表
     */
    List<ImageView> mIvLines = new ArrayList<>();
    /**
     * Handler on the main looper; executor tasks post their view changes through it.
     */
    private Handler mainHanler;
    /**
     * One worker thread runs every recording, polling and playback task in submission order. The
     * polling task submitted after the start task therefore runs only once the recorder has
     * started or failed.
     */
    private ScheduledExecutorService executorService;
    /**
     * The current recording's output file. It is set to null when recording fails or is too short,
     * and that is what stops the upload in dostop.
     */
    private File audiofile;
    /**
     * 标记播放状态
     */
    private volatile boolean misPlaying;
    /**
     * 播放对象
     */
    private MediaPlayer mediaPlayer;

    private void initVoice() {
        executorService = Executors.newSingleThreadScheduledExecutor();
        line1 = rootView.findViewById(R.id.line1);
        line2 = rootView.findViewById(R.id.line2);
        line3 = rootView.findViewById(R.id.line3);
        line4 = rootView.findViewById(R.id.line4);
        line5 = rootView.findViewById(R.id.line5);
        line6 = rootView.findViewById(R.id.line6);
        line7 = rootView.findViewById(R.id.line7);
        mIvLines.add(line1);
        mIvLines.add(line2);
        mIvLines.add(line3);
        mIvLines.add(line4);
        mIvLines.add(line5);
        mIvLines.add(line6);
        mIvLines.add(line7);
        mainHanler = new Handler(Looper.getMainLooper());
        // Touches on the record button go to onTouch, which turns press and release into recording
        // start and stop.
        playVoice.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // A playing clip is stopped on every touch event on the button, not only on the press.
        if (misPlaying) {
            stopPlay();
        }
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startRecord();
                break;
            // A second finger touching down ends the recording, just as lifting or cancelling
            // does.
            case MotionEvent.ACTION_POINTER_DOWN:
                stopRecord();
                break;
            case MotionEvent.ACTION_CANCEL:
                stopRecord();
                break;
            case MotionEvent.ACTION_UP:
                stopRecord();
                break;
            default:
                break;
        }
        // Returning true consumes ACTION_DOWN, which keeps the later up and cancel events of the
        // gesture coming to this listener.
        return true;
    }

    /**
     * 开启线程进行录音
     */
    private void startRecord() {
        // The level panel is shown at once on the main thread, while the recorder work goes to the
        // executor.
        flTapes.setVisibility(View.VISIBLE);
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                // Any recorder left from an earlier attempt is released before a new one is
                // created.
                releaseRecorder();
                if (misPlaying) {
                    stopPlay();
                }
                if (!dostart()) {
                    recordFail();
                }
            }
        });
        // This task is queued behind the start task, so its first poll sees the state that task
        // left. If start failed, misRecording is false and polling stops after that pass.
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                monitorRecordAmplitude();
            }
        });
    }

    /**
     * 不断刷新录音振幅
     */
    private void monitorRecordAmplitude() {
        // A null recorder ends the loop; stopRecord's release sets it to null.
        if (mediaRecorder != null) {
            int maxAmplitude = 0;
            try {
                // getMaxAmplitude reports the peak since the previous call; if it throws, the peak
                // stays at 0 and all bars hide.
                maxAmplitude = mediaRecorder.getMaxAmplitude();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            // Levels come in integer steps of 4095: a peak of 16380 gives 16380 / 4095 = 4, a peak
            // of 4000 gives 0, and the full 32767 gives 8.
            int level = maxAmplitude / (MAX_AMPLITUDE / MAX_LEVEL);
            mainHanler.post(new Runnable() {
                @Override
                public void run() {
                    refreshAudioAmplitude(level);
                }
            });
            // While misRecording holds, the poll repeats every 50 ms on the same executor. dostop
            // and recordFail clear the flag, so the chain ends at the next pass.
            if (misRecording) {
                executorService.schedule(new Runnable() {
                    @Override
                    public void run() {
                        monitorRecordAmplitude();
                    }
                }, 50, TimeUnit.MILLISECONDS);
            }
        }
    }

    /**
     * 根据录音振幅刷新音量分级图片显示
     */
    private void refreshAudioAmplitude(int level) {
        for (int i = 0; i < this.mIvLines.size(); i++) {
            // Bars below the level are shown: level 4 shows bars 0 to 3 and hides 4 to 6, and
            // level 0 hides all seven.
            if (i < level) {
                this.mIvLines.get(i).setVisibility(View.VISIBLE);
            } else {
                this.mIvLines.get(i).setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 执行开始录音
     */
    private boolean dostart() {
        try {
            mediaRecorder = new MediaRecorder();
            // Each recording gets a new file named by the current time in milliseconds under the
            // external storage root; missing parent folders are created first.
            audiofile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/iMooc/" + System.currentTimeMillis() + ".m4a");
            audiofile.getParentFile().mkdirs();
            audiofile.createNewFile();
            // MediaRecorder needs the source set before the output format, and the format before
            // the encoder and prepare; changing this order makes these calls throw.
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setAudioSamplingRate(44100);
            mediaRecorder.setAudioEncodingBitRate(192000);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setAudioSamplingRate(96000);
            mediaRecorder.setOutputFile(audiofile.getAbsolutePath());
            mediaRecorder.prepare();
            mediaRecorder.start();
            // The start time is taken only after start succeeds, and dostop measures the clip
            // length from it.
            startRecordTime = System.currentTimeMillis();
            misRecording = true;
            return true;
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            MyToast.INSTANCE.showToast("录音失败");
            return false;
        }
    }

    /**
     * 录音失败
     */
    private void recordFail() {
        // Clears the file and the recording flag, so the polling chain stops and no upload
        // follows.
        audiofile = null;
        misRecording = false;
        mainHanler.post(new Runnable() {
            @Override
            public void run() {
                MyToast.INSTANCE.showToast("录音失败");
            }
        });
    }

    /**
     * 开启线程结束录音
     */
    private void stopRecord() {
        // The level panel hides immediately, while stopping and releasing run in order on the
        // executor after any pending start.
        flTapes.setVisibility(View.GONE);
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                if (!dostop()) {
                    recordFail();
                }
                // The recorder is released whether or not stop succeeded, leaving mediaRecorder
                // null for the next start and for the polling check.
                releaseRecorder();
            }
        });
    }

    /**
     * 执行停止录音
     */
    private boolean dostop() {
        try {
            mediaRecorder.stop();
            stopRecordTime = System.currentTimeMillis();
            misRecording = false;
            // The cast applies to the millisecond difference before dividing, so whole seconds are
            // truncated. For example, 2500 ms gives 2 and counts as a success, while 1999 ms gives
            // 1 and is rejected as too short.
            int recordTime = (int) (stopRecordTime - startRecordTime) / 1000;
            String hint;
            if (recordTime > 1) {
                hint = "\n录音成功" + recordTime + "秒";
            } else {
                hint = "\n录音时间太短";
                MyToast.INSTANCE.showToast(hint);
                // Nulling the file here makes the posted task below skip the upload.
                audiofile = null;
            }
            // The new entry is built on the main thread as a type 13 voice entry. Its url is the
            // local file path, and its time is the clip length in seconds, later shown as the ″
            // label and the bubble width.
            mainHanler.post(new Runnable() {
                @Override
                public void run() {
                    if (audiofile != null) {
                        DisposalScheduing.FileBean fileBean = new DisposalScheduing.FileBean();
                        fileBean.setUrl(audiofile.getAbsolutePath());
                        fileBean.setName(audiofile.getName());
                        fileBean.setTime(recordTime);
                        fileBean.setPosition(0);
                        fileBean.setType(13);
                        fileBean.setCurrenttime(System.currentTimeMillis());
                        fileBean.setRealName(MyApplication.getInstance().getUser_2().getRealName());
                        addDisposalData(fileBean);
                    }
                }
            });
            return true;
        } catch (RuntimeException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 开始播放音频文件
     */
    private void playing(final String url) {
        // A null url, or a call while a clip is flagged as playing, is ignored. The flag is set
        // before the task is queued, so a second call made before preparation finishes returns
        // early.
        if (null == url) {
            return;
        }
        if (misPlaying) {
            return;
        }
        misPlaying = true;
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                doPlay(url);
            }
        });
    }

    /**
     * 开始执行音频播放
     */
    private void doPlay(String url) {
        // prepareAsync returns at once, and the prepared listener starts playback; completion and
        // error both lead into stopPlay, which releases the player.
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    LogUtil.i("test", "播放完成");
                    stopPlay();
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    LogUtil.i("test", "播放异常");
                    stopPlay();
                    playFail();
                    // Returning true marks the error as handled, so MediaPlayer does not also call
                    // the completion listener.
                    return true;
                }
            });
            mediaPlayer.setVolume(1, 1);
            mediaPlayer.setLooping(false);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            mainHanler.post(new Runnable() {
                @Override
                public void run() {
                    stopPlay();
                }
            });
            playFail();
        }
    }

    /**
     * 播放文件不存在或停止播放异常
     */
    private void playFail() {
        mainHanler.post(new Runnable() {
            @Override
            public void run() {
                // Redraws only the row at position, which stopPlay has already returned to its
                // still icon.
                adapter.notifyItemChanged(position);
                MyToast.INSTANCE.showToast("播放失败");
            }
        });
    }

    /**
     * 停止播放
     */
    private void stopPlay() {
        // Clearing the flag first lets the next playing call proceed; the row at position goes
        // back to the still icon when the list has entries.
        misPlaying = false;
        if (!Tools.ListisNull(files)) {
            files.get(position).setState(false);
        }
        adapter.notifyDataSetChanged();
        if (mediaPlayer != null) {
            // Listeners are detached before stopping, so a late callback from this player does not
            // run stopPlay a second time.
            mediaPlayer.setOnCompletionListener(null);
            mediaPlayer.setOnErrorListener(null);
            try {
                // stop throws IllegalStateException when the player was never prepared or started,
                // so it is caught and reset and release still run.
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void releaseRecorder() {
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }

    /**
     * 释放资源
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // shutdownNow drops queued tasks, including a pending amplitude poll, before the recorder
        // and player are released.
        executorService.shutdownNow();
        releaseRecorder();
        stopPlay();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the view bindings are dropped; rootView is kept for the next onCreateView.
        bind.unbind();
    }

}
