/*
 * Shows the time-ordered messages of one event, identified by the "eventId" intent extra. It posts
 * the current user id and that event id to the server and copies the returned entries into
 * `files`. The list adapter draws each entry from `files` by its attach type. Tapping a voice row
 * plays its URL on a single playback thread. The `misPlaying` flag, the shared `position` index
 * and the single-thread ordering of play and release tasks keep playback to one clip at a time.
 */
package com.syredor.android.WisdomRoad.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syredor.android.WisdomRoad.R;
import com.tortetix.lp.module.lpcase.activity.VideoPlayerActivity;
import com.syredor.android.WisdomRoad.base.BaseActivity;
import com.syredor.android.WisdomRoad.bean.TimeAxis;
import com.syredor.android.WisdomRoad.constant.MyApplication;
import com.syredor.android.WisdomRoad.em.MyToast;
import com.syredor.android.WisdomRoad.http.CallBack;
import com.syredor.android.WisdomRoad.http.HttpClient;
import com.syredor.android.WisdomRoad.utils.CustomDialogUtils;
import com.syredor.android.WisdomRoad.utils.LogUtil;
import com.syredor.android.WisdomRoad.utils.Tools;
import com.syredor.android.WisdomRoad.view.FullyLinearLayoutManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class EventTimeAxisActivity extends BaseActivity {

    /**
     * The activity itself, used as the Context for dialogs, Glide and intents inside the anonymous
     * listeners.
     */
    private EventTimeAxisActivity mcontext;
    private String eventId;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    private BaseQuickAdapter<TimeAxis.ListBean, BaseViewHolder> adapter;
    private List<TimeAxis.ListBean> files = new ArrayList<>();
    /**
     * A single thread, so a release task queued by stopPlay always finishes before a doPlay task
     * queued after it.
     */
    private ScheduledExecutorService executorService;//播放用到的线程池
    /**
     * Used to move UI work such as adapter refreshes and toasts from the playback thread back onto
     * the main thread.
     */
    private Handler mainHanler;
    private volatile boolean misRecording;//是否正在录制中
    /**
     * Volatile because it is set on the main thread and cleared from callbacks and the playback
     * thread; while true, playing() ignores new requests.
     */
    private volatile boolean misPlaying;//是否正在播放中
    /**
     * Index in `files` of the voice row last tapped; the completion, error and stop paths all
     * reset the state of this index.
     */
    private int position;
    private MediaPlayer mediaPlayer;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_eventtimeaxis;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mcontext = this;
        // Created before initAdapter so the click handlers and stopPlay always find an executor.
        executorService = Executors.newSingleThreadScheduledExecutor();
        mainHanler = new Handler(Looper.getMainLooper());
        eventId = getIntent().getStringExtra("eventId");
        setmTitle("时间轴");
        initAdapter();
        initData();
    }

    @Override
    public void onDestroy() {
        // stopPlay runs before shutdown so its release task is still accepted; shutdown lets
        // already queued tasks finish, so the player is released.
        stopPlay();
        executorService.shutdown();
        super.onDestroy();
    }

    private void initData() {
        HashMap<String, String> map = new HashMap<>();
        // Appending "" turns the user id into the String value the request map needs.
        map.put("userId", MyApplication.getInstance().getUser_2().getUserId() + "");
        map.put("eventId", eventId);
        LogUtil.i("test", "map" + map);
        CustomDialogUtils.startCustomProgressDialog(mcontext, "请稍等...");
        HttpClient.post(this, "http://203.0.113.10:8881/qljtApp/client/EventScheduleProcess", map, new CallBack<TimeAxis>() {

            @Override
            public void onSuccess(TimeAxis timeAxis) {
                CustomDialogUtils.stopCustomProgressDialog(mcontext);
                // A null body or empty list returns early, so the previous rows stay on screen and
                // no refresh happens.
                if (timeAxis == null || Tools.ListisNull(timeAxis.getList())) {
                    return;
                }
                List<TimeAxis.ListBean> list = timeAxis.getList();
                // The list is cleared and refilled rather than replaced because the adapter was
                // built over this same `files` object.
                files.clear();
                files.addAll(timeAxis.getList());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int status, String msg) {
                super.onFailure(status, msg);
                // Only the progress dialog is closed here; the list keeps its previous contents.
                CustomDialogUtils.stopCustomProgressDialog(mcontext);
            }
        });
    }

    private void initAdapter() {
        // Each row is drawn by attach type: "16" shows a right-side text bubble, and every other
        // type shows the left layout with one of text ("15" or "10"), voice ("13"), image ("14")
        // or video ("12").
        adapter = new BaseQuickAdapter<TimeAxis.ListBean, BaseViewHolder>(R.layout.item_other_event_report, files) {
            @Override
            public void convert(final BaseViewHolder baseViewHolder, TimeAxis.ListBean listBean) {
                LogUtil.i("test","fileBean"+listBean);
                // Rows are recycled, so the translation area is hidden on every bind and only the
                // voice branch may show it again.
                baseViewHolder.getView(R.id.rl_translate).setVisibility(View.GONE);
                if(listBean.getAttachType().equals(String.valueOf(16))){
                    baseViewHolder.getView(R.id.liner_right).setVisibility(View.VISIBLE);
                    baseViewHolder.getView(R.id.liner_left).setVisibility(View.GONE);
                    baseViewHolder.getView(R.id.tv_name).setVisibility(View.GONE);
                    baseViewHolder.getView(R.id.iv_type_image).setVisibility(View.GONE);
                    baseViewHolder.setText(R.id.tv_right_text,listBean.getMessageContent());
                    // Concatenating with "" turns the add time into a String before it is passed
                    // to setText.
                    baseViewHolder.setText(R.id.tv_right_time,listBean.getMessageAddTime()+"");
                    baseViewHolder.getView(R.id.iv_right_image).setBackgroundResource(R.mipmap.item_text);
                    baseViewHolder.setText(R.id.tv_right_name,listBean.getSender());
                }else {
                    baseViewHolder.getView(R.id.liner_left).setVisibility(View.VISIBLE);
                    baseViewHolder.getView(R.id.liner_right).setVisibility(View.GONE);
                    baseViewHolder.getView(R.id.tv_name).setVisibility(View.VISIBLE);
                    baseViewHolder.getView(R.id.iv_type_image).setVisibility(View.VISIBLE);
                    baseViewHolder.setText(R.id.tv_time,listBean.getMessageAddTime()+"");
                    baseViewHolder.setText(R.id.tv_name,listBean.getSender());
                    if(listBean.getAttachType().equals(String.valueOf(15)) || listBean.getAttachType().equals(String.valueOf(10)) ){
                        //文本
                        baseViewHolder.getView(R.id.tv_text).setVisibility(View.VISIBLE);
                        baseViewHolder.setText(R.id.tv_text,listBean.getMessageContent());
                        baseViewHolder.getView(R.id.lin_voice).setVisibility(View.GONE);
                        baseViewHolder.getView(R.id.iv_image).setVisibility(View.GONE);
                        baseViewHolder.getView(R.id.re_video).setVisibility(View.GONE);
                        baseViewHolder.getView(R.id.iv_type_image).setBackgroundResource(R.mipmap.item_text);
                    }else if(listBean.getAttachType().equals(String.valueOf(13))){
                        //语音
                        baseViewHolder.getView(R.id.tv_text).setVisibility(View.GONE);
                        baseViewHolder.getView(R.id.lin_voice).setVisibility(View.VISIBLE);
                        baseViewHolder.getView(R.id.iv_image).setVisibility(View.GONE);
                        baseViewHolder.getView(R.id.re_video).setVisibility(View.GONE);
                        baseViewHolder.getView(R.id.iv_type_image).setBackgroundResource(R.mipmap.item_voice);
                        // State false shows the static voice icon; state true, set by the tap
                        // handler, swaps in the play_voice drawable and starts its animation.
                        if(!listBean.isState()){
                            baseViewHolder.getView(R.id.iv_voice).setBackgroundResource(R.mipmap.voice_playing);
                        }else {
                            baseViewHolder.getView(R.id.iv_voice).setBackgroundResource(R.drawable.play_voice);
                            // The cast assumes the play_voice resource inflates to an
                            // AnimationDrawable.
                            AnimationDrawable drawable = (AnimationDrawable) baseViewHolder.getView(R.id.iv_voice).getBackground();
                            drawable.start();
                        }
                        if(!Tools.isNull(listBean.getTranslateText())){
                            baseViewHolder.getView(R.id.rl_translate).setVisibility(View.VISIBLE);
                            baseViewHolder.setText(R.id.tv_translate,String.valueOf(listBean.getTranslateText()));
                        }else {
                            baseViewHolder.getView(R.id.rl_translate).setVisibility(View.GONE);
                        }
                        // The length string is parsed as an int, so "7" shows as 7″ and the same 7
                        // is passed to Tools.showVoiceWidth to size the bubble.
                        baseViewHolder.setText(R.id.tv_voice,Integer.parseInt(listBean.getAttachFileLength())+"″");
                        Tools.showVoiceWidth(mcontext,baseViewHolder.getView(R.id.lin_voice), Integer.parseInt(listBean.getAttachFileLength()));
                    }else if(listBean.getAttachType().equals(String.valueOf(14))){
                        //图片
                        baseViewHolder.getView(R.id.tv_text).setVisibility(View.GONE);
                        baseViewHolder.getView(R.id.lin_voice).setVisibility(View.GONE);
                        baseViewHolder.getView(R.id.iv_image).setVisibility(View.VISIBLE);
                        baseViewHolder.getView(R.id.re_video).setVisibility(View.GONE);
                        baseViewHolder.getView(R.id.iv_type_image).setBackgroundResource(R.mipmap.item_take_photo);
                        // The image URL is loaded into iv_image, with ic_placeholder shown until
                        // the load finishes.
                        Glide.with(mcontext).load(listBean.getUrl()).apply(new RequestOptions().placeholder(R.mipmap.ic_placeholder)).into((ImageView) baseViewHolder.getView(R.id.iv_image));
                    }else if(listBean.getAttachType().equals(String.valueOf(12))){
                        //视频
                        baseViewHolder.getView(R.id.tv_text).setVisibility(View.GONE);
                        baseViewHolder.getView(R.id.lin_voice).setVisibility(View.GONE);
                        baseViewHolder.getView(R.id.iv_image).setVisibility(View.GONE);
                        baseViewHolder.getView(R.id.re_video).setVisibility(View.VISIBLE);
                        baseViewHolder.getView(R.id.iv_type_image).setBackgroundResource(R.mipmap.item_video);
                        // Video rows load only the thumbnail URL here; the video URL itself is
                        // passed on when iv_video is tapped.
                        Glide.with(mcontext).load(listBean.getThumbnailurl()).apply(new RequestOptions().placeholder(R.mipmap.ic_placeholder)).into((ImageView) baseViewHolder.getView(R.id.iv_video));
                    }
                }

                //监听点击
                baseViewHolder.getView(R.id.lin_voice).setOnClickListener(new View.OnClickListener() {
                    // These listeners are attached on every bind, whatever the row type, so each
                    // recycled view holds the handlers for its current row.
                    @Override
                    public void onClick(View view) {
                        LogUtil.i("test", "点击事件");
                        // stopPlay runs first, while `position` still points at the old row. It
                        // resets that row, clears `misPlaying` so playing() accepts the new URL,
                        // and queues release of the old player ahead of the new doPlay.
                        stopPlay();
                        // Takes the row's position at tap time instead of relying on a value
                        // captured at bind time.
                        position = baseViewHolder.getLayoutPosition();
                        playing(files.get(position).getUrl());//开始播放

                        LogUtil.i("test", "position" + position);
                        // Marking the row as playing makes the refresh below show the animated
                        // icon for it.
                        files.get(position).setState(true);
                        adapter.notifyDataSetChanged();
                        LogUtil.i("test", "点击事件完成");
                    }
                });
                baseViewHolder.getView(R.id.lin_voice).setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        return false;
                    }
                });
                baseViewHolder.getView(R.id.iv_video).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        System.out.println("video ======= ");
                        Intent intent = new Intent(mcontext, VideoPlayerActivity.class);
                        // listBean is the entry bound to this holder when the listener was set, so
                        // a tap opens that entry's URL.
                        intent.putExtra("path", listBean.getUrl());
                        startActivity(intent);
                    }
                });
                baseViewHolder.getView(R.id.iv_image).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mcontext, PhotoViewActivity.class);
                        intent.putExtra("path", listBean.getUrl());
                        intent.putExtra("type","native");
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
     * 长按的弹窗
     */
    public void longDialog(final int position) {
        // Not cancelable, so back presses and outside taps do not close it; only choosing one of
        // the two items does.
        AlertDialog.Builder dialog = new AlertDialog.Builder(mcontext);
        dialog.setCancelable(false);
        String[] date = new String[]{"翻译","取消"};
        dialog.setItems(date, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                switch (i) {
                    case 0:
                        dialogInterface.dismiss();
                        LogUtil.i("test","dialogposition"+i);
                        // Marks the entry at the passed index, which shadows the `position` field,
                        // as a translation message and redraws the list.
                        files.get(position).setTranslateState(true);//标记为翻译消息
                        adapter.notifyDataSetChanged();
                        break;
                    case 1:
                        dialogInterface.dismiss();
                        break;
                }
            }
        });
        AlertDialog alertDialog = dialog.create();
        alertDialog.show();
    }

    private void playing(final String url) {
        // A null URL or a clip already playing drops the request. The flag is set here, on the
        // caller's thread, so a second tap before the task runs is rejected too.
        if (url == null || misPlaying) {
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
     * Runs on the playback thread. It builds a new player in the shared `mediaPlayer` field, which
     * stopPlay's release task later stops and clears.
     */
    private void doPlay(String url) {
        LogUtil.i("test","url"+url);
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    LogUtil.i("test", "播放完成");
                    if (!Tools.ListisNull(files)) {
                        // Resets the row held in `position`, which may differ from the row that
                        // started this clip if `position` changed since.
                        files.get(position).setState(false);//恢复未播放状态
                    }
                    adapter.notifyDataSetChanged();
                    stopPlay();
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    LogUtil.i("test", "播放异常");
                    if (!Tools.ListisNull(files)) {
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
            mediaPlayer.setVolume(1,1);
            mediaPlayer.setLooping(false);
            // prepare() blocks until the source is ready, which is why this runs on the executor
            // and not the main thread.
            mediaPlayer.prepare();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    int duration = mp.getDuration();
                    LogUtil.i("test","duration"+duration);
                    mp.start();
                }
            });
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            LogUtil.i("test","catch异常position"+position);
            // stopPlay touches the adapter, so it is posted to the main thread instead of being
            // called from the playback thread.
            mainHanler.post(new Runnable() {
                @Override
                public void run() {
                    stopPlay();
                }
            });
            playFail();
        }
    }

    private void stopPlay() {
        // Cleared at once so a following playing() call is accepted even before the old player has
        // been released.
        misPlaying = false;
        // Only reads `files` at `position` when the list is non-empty; an empty list skips the
        // reset but the adapter is still refreshed.
        if (!Tools.ListisNull(files)){
            files.get(position).setState(false);
        }
        adapter.notifyDataSetChanged();
        // The player is torn down on the playback thread, after any queued playback has finished.
        if (executorService.isShutdown()) {
            return;
        }
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                if (mediaPlayer != null) {
                    // Listeners are cleared before stop so that tearing the player down cannot
                    // fire completion or error callbacks that would call stopPlay again.
                    mediaPlayer.setOnCompletionListener(null);
                    mediaPlayer.setOnErrorListener(null);
                    try {
                        mediaPlayer.stop();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                    mediaPlayer.reset();
                    mediaPlayer.release();
                    // Clearing the field lets later stop calls skip release when no player exists.
                    mediaPlayer = null;
                }
            }
        });
    }
    private void playFail() {
        // Called from the playback thread and from error callbacks, so the toast is always posted
        // to the main thread.
        mainHanler.post(new Runnable() {
            @Override
            public void run() {
                MyToast.INSTANCE.showToast("播放失败");
            }
        });
    }
}
