/*
 * Shows an animated accident scene on a map background for the event whose id comes from the host
 * activity's intent. It waits until the background has been measured, then sizes and places every
 * image as a fraction of its width and height, and animates two cars until they meet at a
 * collision line one third of the way down. A picker lets the user send one of three actions to
 * the server. Only when the post succeeds does the matching step play: safety marks are added, the
 * trailer drives in, or the cars are towed away. The steps read positions left by earlier ones, so
 * they assume the scene from addMarker is already in place.
 */
package com.syredor.android.WisdomRoad.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.qqtheme.framework.picker.SinglePicker;

import com.daasuu.ei.Ease;
import com.daasuu.ei.EasingInterpolator;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.bean.GoodsCategory;
import com.syredor.android.WisdomRoad.constant.MyApplication;
import com.syredor.android.WisdomRoad.http.CallBack;
import com.syredor.android.WisdomRoad.http.HttpClient;
import com.syredor.android.WisdomRoad.utils.CustomDialogUtils;
import com.syredor.android.WisdomRoad.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * des: 模拟现场
 */
public class SimulationSpotFragment extends Fragment {
    @BindView(R.id.tv_control)
    TextView tvControl;

    /**
     * Host activity from onAttach. It is used as the context for every created ImageView, the
     * picker and the progress dialog, and it supplies the eventId extra.
     */
    private Activity mcontext;
    private View rootView;
    private TextView tv_photo, tv_control;


    private Unbinder bind;
    private RelativeLayout rl_map_bg;
    /**
     * Measured size of rl_map_bg in pixels, set in the first onPreDraw pass. Every size and margin
     * below is derived from these two values.
     */
    private int bg_height, bg_width;
    private boolean marker;

    private double mostright, middleright;
    private double carwidth, carheight;
    private double trailerwidth, trailerheight;
    /**
     * Holds an integer quotient, because bg_height / 3 divides two ints before the float
     * assignment. With a height of 900 it is 300.
     */
    private float collisionPoint; //碰撞点
    private int topPoint, downpoint;//两辆车移动到碰撞点的位移，拖离时使用到
    private ImageView topimg, downimg;
    private ImageView trailerimg;
    private ImageView imgcollision;//碰撞图片
    private int trailerpoint;
    private String eventId;
    private double safetywidth, safetyheight;
    /**
     * Keeps the safety-mark views so that TowingAway can remove them again. Each addSafetyMark
     * call appends three more.
     */
    private List<ImageView> safeImgs = new ArrayList<>();
    /**
     * Left and top fractions are paired by index, and the loop runs over safeTops.length, so both
     * arrays must keep the same length.
     */
    private String[] safeLefts = new String[]{"0.83666", "0.84666", "0.88666"};
    private String[] safeTops = new String[]{"0.46212", "0.48412", "0.48812"};
    private double trailertop;
    private boolean isPlay;//动画是否执行
    private int position;
    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        mcontext = context;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // 避免创建Fragment频繁重新加载
        if (rootView == null) {
            // The inflated view is cached in rootView, so repeat calls reuse it. It must first be
            // detached from any previous parent, because a view can have only one parent.
            rootView = inflater.inflate(R.layout.fragment_simulationspot, null);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Binds tvControl and the onViewClicked handler. The Unbinder is released in
        // onDestroyView.
        bind = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // eventId is read from the host activity's intent and sent with every action post.
        eventId = mcontext.getIntent().getStringExtra("eventId");
        initView();
    }

    private void initView() {
        tv_photo = rootView.findViewById(R.id.tv_photo);
        tv_control = rootView.findViewById(R.id.tv_control);
        rl_map_bg = rootView.findViewById(R.id.rl_map_bg);
        // Pre-draw runs after layout, so the real width and height are known here. The marker flag
        // makes the measuring and addMarker run only once, even though the listener stays
        // registered and fires before every frame. Returning true lets the frame draw.
        rl_map_bg.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (marker) {
                    return true;
                }
                bg_height = rl_map_bg.getHeight();
                bg_width = rl_map_bg.getWidth();
                collisionPoint = bg_height / 3;
                LogUtil.i("test", "collisionPoint" + collisionPoint);
                mostright = bg_width * Double.parseDouble("0.82666");
                middleright = bg_width * Double.parseDouble("0.64666");
                carwidth = bg_width * 0.226;
                carheight = bg_height * 0.12696;
                trailerwidth = bg_width * 0.246;
                trailerheight = bg_height * 0.18696;
                safetywidth = bg_width * 0.03194;
                safetyheight = bg_height * 0.02421;
                LogUtil.i("test", "宽度:" + bg_width + ",高度:" + bg_height);
                addMarker();
                return true;
            }
        });
    }

    @OnClick(R.id.tv_control)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_control:
                //事件选择
                onSinglePicker();
                break;
        }
    }
    public void onSinglePicker() {
        ArrayList<GoodsCategory> list = new ArrayList<>();
        list.add(new GoodsCategory(1, "摆放安全标识"));
        list.add(new GoodsCategory(2, "拖车到达"));
        list.add(new GoodsCategory(3, "拖车拖离"));
        SinglePicker<GoodsCategory> picker = new SinglePicker<>(mcontext, list);
        picker.setCanceledOnTouchOutside(false);
        picker.setCycleDisable(true);
        picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<GoodsCategory>() {
            @Override
            public void onItemPicked(int index, GoodsCategory item) {
                // position records the picked index. The picker's index 0 to 2 maps to the three
                // labels in list order, and the same label text is posted as the action.
                position = index;
                LogUtil.i("test","index"+index);
                switch (index) {
                    case 0:
                        addPlanData(index, "摆放安全标识");
                        break;
                    case 1:
                        addPlanData(index, "拖车到达");
                        break;
                    case 2:
                        addPlanData(index, "拖车拖离");
                        break;
                }
            }
        });
        picker.show();
    }

    private void addPlanData(int index, String action) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", MyApplication.getInstance().getUser_2().getUserId() + "");
        map.put("eventId", eventId + "");
        map.put("action", action);
        LogUtil.i("test","map"+map);
        // The dialog is stopped in both callbacks. The animation for the index starts only after
        // the server answers with success.
        CustomDialogUtils.startCustomProgressDialog(mcontext, "正在提交...");
        HttpClient.post(this, "http://203.0.113.10:8881/qljtApp/client/mnAction", map, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                CustomDialogUtils.stopCustomProgressDialog(mcontext);
                switch (index) {
                    case 0:
                        addSafetyMark();
                        break;
                    case 1:
                        addTrailer();
                        break;
                    case 2:
                        TowingAway();
                        break;
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                CustomDialogUtils.stopCustomProgressDialog(mcontext);
                // An error number of 203 closes the host activity, not just the dialog.
                if (203 == errorNo) {
                    mcontext.finish();
                }
            }
        });
    }

    /**
     * 添加贴纸
     */
    private void addMarker() {
        // Setting marker first blocks later pre-draw passes from adding the scene a second time.
        marker = true;
        isPlay = true;

        // The trailer is created now but kept GONE at middleright near the bottom. addTrailer
        // later shows and moves it, and its trailertop is reused there.
        trailerimg = new ImageView(mcontext);
        trailerimg.setImageResource(R.mipmap.trailerimg);
        trailertop = bg_height * Double.parseDouble("0.86612");
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) trailerwidth, (int) trailerheight);
        layoutParams.leftMargin = (int) middleright;
        layoutParams.topMargin = (int) trailertop;
        trailerimg.setVisibility(View.GONE);
        rl_map_bg.addView(trailerimg, layoutParams);


        topimg = new ImageView(mcontext);
        topimg.setImageResource(R.mipmap.white_car);
        double bottom = bg_height * Double.parseDouble("0.56612");
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams((int) carwidth, (int) carheight);
        layoutParams1.leftMargin = (int) mostright;
        layoutParams1.topMargin = (int) bottom;
        rl_map_bg.addView(topimg, layoutParams1);

        // The distance works out to bottom - collisionPoint + carheight. With a height of 900:
        // bottom = 509.5, carheight = 114.264, so 509.5 - 300 + 114 gives 323. The top car's top
        // moves from 509 up to 186, so its lower edge sits on the collision line.
        topPoint = (int) (bg_height - (bg_height - bottom) - collisionPoint + (int) carheight);
        LogUtil.i("test", "topPoint" + topPoint);
        //创建属性动画
        ObjectAnimator topFloat = ObjectAnimator.ofFloat(topimg, "translationY", topimg.getTranslationY(), -topPoint);
        //设置缓出插值器
        topFloat.setInterpolator(new EasingInterpolator(Ease.QUAD_OUT));
        topFloat.setDuration(1500);
        topFloat.start();

        downimg = new ImageView(mcontext);
        downimg.setImageResource(R.mipmap.red_car);
        double bottom2 = bg_height * Double.parseDouble("0.86612");
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams((int) carwidth, (int) carheight);
        layoutParams2.leftMargin = (int) mostright;
        layoutParams2.topMargin = (int) bottom2;
        rl_map_bg.addView(downimg, layoutParams2);
        // The distance is bottom2 - collisionPoint. With a height of 900: 779.5 - 300 gives 479,
        // so the lower car's top stops at 300, exactly on the collision line, touching the upper
        // car.
        downpoint = (int) (bg_height - collisionPoint - (bg_height - bottom2));
        LogUtil.i("test", "downpoint" + downpoint);
        //创建属性动画
        ObjectAnimator downFloat = ObjectAnimator.ofFloat(downimg, "translationY", downimg.getTranslationY(), -downpoint);
        //设置缓出插值器
        downFloat.setInterpolator(new EasingInterpolator(Ease.QUART_OUT));
        downFloat.setDuration(2200);
        downFloat.start();

        // The listener is added after start(), but the lower car runs 2200 ms against 1500 ms for
        // the upper one. Its end is therefore when both cars have stopped and the impact image
        // appears.
        downFloat.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                //因为需要碰撞点所以在监听加入碰撞的图片
                imgcollision = new ImageView(mcontext);
                imgcollision.setImageResource(R.mipmap.collision);
                RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams((int) (bg_width * 0.086), (int) (bg_height * 0.05696));
                layoutParams3.leftMargin = (int) ((int) mostright + mostright * 0.03);
                // Places the impact image so its bottom sits 1% of the height below the collision
                // line. With a height of 900 its height is 51, giving a top of 300 - 51 + 9 = 258.
                layoutParams3.topMargin = (int) ((int) collisionPoint -( (int) (bg_height * 0.05696))+bg_height*0.01);
                rl_map_bg.addView(imgcollision, layoutParams3);

                isPlay = false;

            }
        });

    }

    /**
     * 添加安全标识
     */
    public void addSafetyMark() {
        LogUtil.i("test", "addSafetyMark");
        for (int i = 0; i < safeTops.length; i++) {
            ImageView imageView = new ImageView(mcontext);
            imageView.setImageResource(R.mipmap.safetymark);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) safetywidth, (int) safetyheight);
            layoutParams.leftMargin = (int) (bg_width * Double.parseDouble(safeLefts[i]));
            layoutParams.topMargin = (int) (bg_height * Double.parseDouble(safeTops[i]));
            safeImgs.add(imageView);
            rl_map_bg.addView(imageView, layoutParams);
        }
    }

    /**
     * 挂车到达
     */
    public void addTrailer() {
        isPlay = true;
        //挂车到达红车
        trailerimg.setVisibility(View.VISIBLE);
        // The distance is trailertop - collisionPoint + carheight + half the trailer height. With
        // a height of 900: 779.5 - 300 + 114.3 + 84.1 gives 677. TowingAway relies on this value
        // to start from where the trailer stopped.
        trailerpoint = (int) (bg_height - collisionPoint - (bg_height - trailertop) + carheight + (trailerheight / 2));
        //创建属性动画
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(trailerimg, "translationY", trailerimg.getTranslationY(), -trailerpoint);
        ObjectAnimator animatorRotation = ObjectAnimator.ofFloat(trailerimg, "rotation", 0f, 45f);
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(trailerimg, "translationX", trailerimg.getTranslationX(), (float) (mostright - middleright - mostright * 0.04));
        ObjectAnimator animatorY2 = ObjectAnimator.ofFloat(trailerimg, "translationY", -trailerpoint, (float) (-trailerpoint - (trailerheight / 2)));
        AnimatorSet animatorSet2 = new AnimatorSet();

        animatorSet2.playTogether(animatorX, animatorY2);
        ObjectAnimator animatorRotation2 = ObjectAnimator.ofFloat(trailerimg, "rotation", 45f, 0f);
        AnimatorSet animatorSet = new AnimatorSet();
        // The steps run in order: rise, tilt to 45 degrees, shift right toward mostright while
        // rising another half trailer height, then straighten. AnimatorSet.setDuration applies
        // 2000 ms to each child, so the whole move lasts about four times that.
        animatorSet.playSequentially(animatorY, animatorRotation, animatorSet2, animatorRotation2);
        animatorSet.setDuration(2000);
        animatorSet.start();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                isPlay = false;
            }
        });
    }

    /**
     * 拖车拖离
     */
    public void TowingAway() {
        isPlay = true;
        //先移除碰撞图片和安全标识，再将车辆移出
        rl_map_bg.removeView(imgcollision);
        for (int i = 0; i < safeImgs.size(); i++) {
            rl_map_bg.removeView(safeImgs.get(i));
        }
        safeImgs.clear();
        topimg.clearAnimation();
        downimg.clearAnimation();
        // Each animator starts from the translation that addMarker left, namely -topPoint and
        // -downpoint, so the cars continue without a jump. Each step lifts a vehicle by one car
        // height.
        ObjectAnimator animatorRed_Y = ObjectAnimator.ofFloat(topimg, "translationY", -topPoint, (float) (-topPoint - carheight));
        ObjectAnimator animatorWhite_Y = ObjectAnimator.ofFloat(downimg, "translationY", -downpoint, (float) (-downpoint - carheight));

        ObjectAnimator animatorRed = ObjectAnimator.ofFloat(topimg, "translationY", (float) (-topPoint - carheight), (float) (-topPoint - carheight * 2));
        ObjectAnimator animatorWhite = ObjectAnimator.ofFloat(downimg, "translationY", (float) (-downpoint - carheight), (float) (-downpoint - carheight * 2));
        // Starts where addTrailer ended (half of trailerheight above trailerpoint).
        ObjectAnimator animatorTrailer = ObjectAnimator.ofFloat(trailerimg, "translationY", (float) (-trailerpoint - trailerheight / 2), (float) (-trailerpoint - (trailerheight / 2) - carheight));

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorRed, animatorWhite, animatorTrailer);
        AnimatorSet animatorSet2 = new AnimatorSet();
        // topimg moves one car height, then downimg does, then both cars and the trailer rise one
        // more car height together. As in addTrailer, the 2000 ms applies to each step.
        animatorSet2.playSequentially(animatorRed_Y, animatorWhite_Y, animatorSet);
        animatorSet2.setDuration(2000);
        animatorSet2.start();
        animatorSet2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The end clears every child of the background, including the cars and the
                // trailer, so the next step would find none of the views this class created.
                rl_map_bg.removeAllViews();
                isPlay = false;
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife binding made in onCreateView. rootView itself stays cached for
        // reuse.
        bind.unbind();
    }

}
