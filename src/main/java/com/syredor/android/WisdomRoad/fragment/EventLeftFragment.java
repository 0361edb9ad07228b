/*
 * Shows a list of event schedule entries, taken from the fragment arguments, in a RecyclerView.
 * For each entry it uses the attach type to choose which layout and content views are visible: a
 * right-hand text row, or a left-hand row with text, a voice clip, an image or a video thumbnail.
 * Tapping a voice clip plays its URL with a MediaPlayer on a single-thread executor. Image and
 * video taps open viewer activities with the entry URL. The click handler, the player callbacks
 * and stopPlay share the position, misPlaying and mediaPlayer fields, and the state flag of the
 * entry at position drives the playing animation in the list.
 */
package com.syredor.android.WisdomRoad.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.activity.PhotoViewActivity;
import com.tortetix.lp.module.lpcase.activity.VideoPlayerActivity;
import com.syredor.android.WisdomRoad.bean.RoadMap;
import com.syredor.android.WisdomRoad.em.MyToast;
import com.syredor.android.WisdomRoad.utils.LogUtil;
import com.syredor.android.WisdomRoad.utils.Tools;
import com.syredor.android.WisdomRoad.view.FullyLinearLayoutManager;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class EventLeftFragment extends BaseFragment {

    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    private Unbinder bind;
    private Activity mcontext;

    private boolean init;
    /**
     * Arguments list as received; after onCreate it is only used to choose between content and the
     * empty state.
     */
    private List<RoadMap.RoadMapEventBean.EventScheduleListBean> eventSchedule;
    private BaseQuickAdapter<RoadMap.RoadMapEventBean.EventScheduleListBean, BaseViewHolder> adapter;
    /**
     * Backing list handed to the adapter; it holds the same entry objects as eventSchedule, and
     * its state flags are what the voice rows read when they are rebound.
     */
    private List<RoadMap.RoadMapEventBean.EventScheduleListBean> files = new ArrayList<>();

    private boolean isOneFirst = true;
    /**
     * Adapter position of the voice row last tapped; completion, error and stopPlay all reset the
     * state of files.get(position), so it must stay a valid index into files.
     */
    private int position;
    private Handler mainHanler;
    /**
     * A single thread, so playback starts and player releases run one at a time in the order they
     * were submitted.
     */
    private ScheduledExecutorService executorService;
    private volatile boolean misRecording;
    /**
     * Guard checked by playing: while true, new play requests are ignored.
     */
    private volatile boolean misPlaying;

    /**
     * Created on the executor thread by doPlay and released there by releasePlayer; null when no
     * clip is loaded.
     */
    private MediaPlayer mediaPlayer;

    /**
     * The list is cast to Serializable for the Bundle, so the caller must pass a serializable list
     * implementation such as ArrayList, otherwise the cast throws ClassCastException.
     */
    public static final EventLeftFragment newInstance(List<RoadMap.RoadMapEventBean.EventScheduleListBean> eventSchedule) {
        EventLeftFragment fragment = new EventLeftFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("eventSchedule", (Serializable) eventSchedule);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_eventleft;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the host is an Activity; it is the Context used for Glide, the layout
        // manager, the intents and the voice width.
        mcontext = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // newInstance always sets arguments, so on that path the executor and main handler
            // that playback relies on are created here.
            executorService = Executors.newSingleThreadScheduledExecutor();
            mainHanler = new Handler(Looper.getMainLooper());
            eventSchedule = (List<RoadMap.RoadMapEventBean.EventScheduleListBean>) getArguments().getSerializable("eventSchedule");
            // Clearing before addAll makes files mirror the arguments list exactly.
            files.clear();
            files.addAll(eventSchedule);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter and the content-or-empty choice are set up only for the first view this
        // instance creates; multiplestatus comes from BaseFragment.
        if (!init) {
            if (!Tools.ListisNull(eventSchedule)) {
                initAdapter();
                multiplestatus.showContent();
            } else {
                multiplestatus.showEmpty();

            }
            init = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View onCreateView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the view returned by the base class; the unbinder is
        // released in onDestroyView.
        bind = ButterKnife.bind(this, onCreateView);
        return onCreateView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        bind.unbind();
    }

    /**
     * Left empty, so nothing is added to the saved bundle, not even by the superclass
     * implementation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    private void initAdapter() {
        // Rows are built from files, the same list that the click and player callbacks change, so
        // notifyDataSetChanged re-renders the state flags.
        adapter = new BaseQuickAdapter<RoadMap.RoadMapEventBean.EventScheduleListBean, BaseViewHolder>(R.layout.item_road_event_timeline, files) {
            @Override
            public void convert(BaseViewHolder baseViewHolder, RoadMap.RoadMapEventBean.EventScheduleListBean fileBean) {
                LogUtil.i("test", "fileBean" + fileBean);
                // Attach type 16 uses the right-hand layout with content, time and sender; every
                // other type uses the left-hand layout and then picks a content view by type.
                // Types are compared as decimal strings, e.g. String.valueOf(16) gives "16".
                if (fileBean.getAttachType().equals(String.valueOf(16))) {
                    baseViewHolder.getView(R.id.liner_right).setVisibility(View.VISIBLE);
                    baseViewHolder.getView(R.id.liner_left).setVisibility(View.GONE);
                    baseViewHolder.getView(R.id.tv_name).setVisibility(View.GONE);
                    baseViewHolder.getView(R.id.iv_type_image).setVisibility(View.GONE);
                    baseViewHolder.setText(R.id.tv_right_text, fileBean.getMessageContent());
                    baseViewHolder.setTextColor(R.id.tv_right_text, Color.parseColor("#6accf5"));
                    baseViewHolder.setText(R.id.tv_right_time, fileBean.getMessageAddTime() + "");
                    baseViewHolder.setTextColor(R.id.tv_right_time, Color.parseColor("#6accf5"));
                    baseViewHolder.setTextColor(R.id.tv_right_name, Color.parseColor("#6accf5"));
                    baseViewHolder.setText(R.id.tv_right_name, fileBean.getSender());
                } else {
                    baseViewHolder.getView(R.id.liner_left).setVisibility(View.VISIBLE);
                    baseViewHolder.getView(R.id.liner_right).setVisibility(View.GONE);
                    baseViewHolder.getView(R.id.tv_name).setVisibility(View.VISIBLE);
                    baseViewHolder.getView(R.id.iv_type_image).setVisibility(View.VISIBLE);
                    baseViewHolder.setText(R.id.tv_time, "" + fileBean.getMessageAddTime());
                    baseViewHolder.setTextColor(R.id.tv_time, Color.parseColor("#6accf5"));
                    baseViewHolder.setText(R.id.tv_name, fileBean.getSender());
                    baseViewHolder.setTextColor(R.id.tv_name, Color.parseColor("#6accf5"));

                    // Types 15 and 10 share the text branch.
                    if (fileBean.getAttachType().equals(String.valueOf(15)) || fileBean.getAttachType().equals(String.valueOf(10))) {
                        //播文字
                        baseViewHolder.getView(R.id.tv_text).setVisibility(View.VISIBLE);
                        baseViewHolder.setText(R.id.tv_text, fileBean.getMessageContent());
                        baseViewHolder.setTextColor(R.id.tv_text, Color.parseColor("#6accf5"));
                        baseViewHolder.getView(R.id.lin_voice).setVisibility(View.GONE);
                        baseViewHolder.getView(R.id.iv_image).setVisibility(View.GONE);
                        baseViewHolder.getView(R.id.re_video).setVisibility(View.GONE);
                        baseViewHolder.getView(R.id.iv_type_image).setBackgroundResource(R.mipmap.item_text);
                    } else if (fileBean.getAttachType().equals(String.valueOf(13))) {
                        //播音频
                        baseViewHolder.getView(R.id.tv_text).setVisibility(View.GONE);
                        baseViewHolder.getView(R.id.lin_voice).setVisibility(View.VISIBLE);
                        baseViewHolder.getView(R.id.iv_image).setVisibility(View.GONE);
                        baseViewHolder.getView(R.id.re_video).setVisibility(View.GONE);
                        baseViewHolder.getView(R.id.iv_type_image).setBackgroundResource(R.mipmap.item_voice);
                        //控制录音帧动画
                        if (fileBean.isState() == false) {
                            baseViewHolder.getView(R.id.iv_voice).setBackgroundResource(R.mipmap.voice_playing);//设置背景图片
                        } else {
                            baseViewHolder.getView(R.id.iv_voice).setBackgroundResource(R.drawable.play_voice);//设置背景图片
                            AnimationDrawable animationDrawable = (AnimationDrawable) baseViewHolder.getView(R.id.iv_voice).getBackground();
                            animationDrawable.start();
                        }
                        // The length string is parsed as an int both for the label and for
                        // Tools.showVoiceWidth, e.g. "8" shows 8″; a non-integer string makes
                        // parseInt throw NumberFormatException during binding.
                        baseViewHolder.setText(R.id.tv_voice, Integer.parseInt(fileBean.getAttachFileLength()) + "″");
                        baseViewHolder.setTextColor(R.id.tv_voice, Color.parseColor("#6accf5"));
                        Tools.showVoiceWidth(mcontext, baseViewHolder.getView(R.id.lin_voice), Integer.parseInt(fileBean.getAttachFileLength()));
                    } else if (fileBean.getAttachType().equals(String.valueOf(14))) {
                        //播图片
                        baseViewHolder.getView(R.id.tv_text).setVisibility(View.GONE);
                        baseViewHolder.getView(R.id.lin_voice).setVisibility(View.GONE);
                        baseViewHolder.getView(R.id.iv_image).setVisibility(View.VISIBLE);
                        baseViewHolder.getView(R.id.re_video).setVisibility(View.GONE);
                        baseViewHolder.getView(R.id.iv_type_image).setBackgroundResource(R.mipmap.item_take_photo);
                        // The placeholder is shown until Glide finishes loading the image URL.
                        Glide.with(mcontext).load(fileBean.getUrl()).apply(new RequestOptions().placeholder(R.mipmap.ic_placeholder)).into((ImageView) baseViewHolder.getView(R.id.iv_image));
                    } else if (fileBean.getAttachType().equals(String.valueOf(12))) {
                        //播视频
                        baseViewHolder.getView(R.id.tv_text).setVisibility(View.GONE);
                        baseViewHolder.getView(R.id.lin_voice).setVisibility(View.GONE);
                        baseViewHolder.getView(R.id.iv_image).setVisibility(View.GONE);
                        baseViewHolder.getView(R.id.re_video).setVisibility(View.VISIBLE);
                        baseViewHolder.getView(R.id.iv_type_image).setBackgroundResource(R.mipmap.item_video);
                        // Video rows show only the thumbnail URL here; a tap on iv_video opens the
                        // player with the full URL.
                        Glide.with(mcontext).load(fileBean.getThumbnailurl()).apply(new RequestOptions().placeholder(R.mipmap.ic_placeholder)).into((ImageView) baseViewHolder.getView(R.id.iv_video));
                    }
                }
                // Listeners are attached to every row whatever its type; views hidden with GONE
                // cannot be tapped, so only the visible kind responds.
                baseViewHolder.getView(R.id.lin_voice).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // stopPlay runs while position still names the previous clip, so that
                        // row's state is cleared and its player release is queued on the executor
                        // ahead of the new playback task.
                        stopPlay();
                        // getLayoutPosition is read at click time, not captured at bind time, so
                        // it reflects the row's current place in the list.
                        position = baseViewHolder.getLayoutPosition();
                        LogUtil.i("test", "position" + position);
                        files.get(position).setState(true);
                        notifyDataSetChanged();
                        // playing goes ahead because stopPlay has just cleared misPlaying.
                        playing(files.get(position).getUrl());
                    }
                });
                baseViewHolder.getView(R.id.iv_video).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        System.out.println("video ======= ");
                        //播放视频
                        Intent intent = new Intent(mcontext, VideoPlayerActivity.class);
                        intent.putExtra("path", fileBean.getUrl());
                        startActivity(intent);
                    }
                });
                baseViewHolder.getView(R.id.iv_image).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //预览图片
                        Intent intent = new Intent(mcontext, PhotoViewActivity.class);
                        intent.putExtra("path", fileBean.getUrl());
                        intent.putExtra("type", "native");
                        startActivity(intent);

                    }
                });
            }
        };
        swipeTarget.setLayoutManager(new FullyLinearLayoutManager(mcontext));
        swipeTarget.setAdapter(adapter);
        adapter.setAnimationEnable(true);
    }

    /**
     * Ignores a null path and any request made while playback is flagged; otherwise it sets the
     * flag before queuing doPlay, so the flag is already set while the task waits.
     */
    private void playing(final String path) {
        if (path == null || misPlaying) {
            return;
        }
        misPlaying = true;
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                doPlay(path);
            }
        });
    }

    /**
     * Runs on the executor thread. prepare() loads the source synchronously, so a slow URL blocks
     * only the executor, and the next queued task, such as a release, waits for it.
     */
    private void doPlay(String path) {
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(path);
            // The executor thread has no Looper, so MediaPlayer delivers these callbacks on the
            // main Looper, which lets them update the adapter directly.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    LogUtil.i("test", "播放完成");
                    if ((!Tools.ListisNull(files))) {
                        files.get(position).setState(false);
                    }
                    adapter.notifyDataSetChanged();
                    // stopPlay clears misPlaying and queues releasePlayer, so the finished player
                    // is freed on the executor.
                    stopPlay();
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    LogUtil.i("test", "播放异常");
                    if ((!Tools.ListisNull(files))) {
                        files.get(position).setState(false);
                    }
                    adapter.notifyDataSetChanged();
                    stopPlay();
                    playFail();
                    // Returning true marks the error as handled, so MediaPlayer does not also call
                    // the completion listener.
                    return true;
                }
            });
            mediaPlayer.setVolume(1, 1);
            mediaPlayer.setLooping(false);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            // UI updates are posted to the main handler because this catch block runs on the
            // executor thread.
            mainHanler.post(new Runnable() {
                @Override
                public void run() {
                    if ((!Tools.ListisNull(files))) {
                        files.get(position).setState(false);
                    }
                    adapter.notifyDataSetChanged();
                    stopPlay();
                }
            });
            playFail();
        }
    }

    /**
     * Called on the main thread. It clears the flag and the row at position at once and leaves
     * player teardown to the executor, so teardown runs after any doPlay already queued.
     */
    private void stopPlay() {
        misPlaying = false;
        if ((!Tools.ListisNull(files))) {
            files.get(position).setState(false);
        }
        adapter.notifyDataSetChanged();
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                releasePlayer();
            }
        });
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            // Listeners are cleared before teardown, so no callback from this player reaches the
            // fragment after release.
            mediaPlayer.setOnCompletionListener(null);
            mediaPlayer.setOnErrorListener(null);
            try {
                // stop() throws IllegalStateException when the player was never prepared, e.g.
                // after a failed prepare; catching it lets reset and release still run.
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void playFail() {
        // Posting to the main handler lets this be called from the executor thread.
        mainHanler.post(new Runnable() {
            @Override
            public void run() {
                MyToast.INSTANCE.showToast("播放失败");
            }
        });
    }

}
