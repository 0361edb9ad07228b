/*
 * Gives subclasses a common screen frame. onCreate loads a layout with a back button, title,
 * right-side text or icon and a status bar spacer, then inflates the subclass layout into the
 * container and binds it with ButterKnife. Helpers let subclasses set the title and right-side
 * action, start another activity with an optional bundle, and read intent extras by the type of a
 * default value. Pending HTTP requests for this activity are cancelled on destroy.
 */
package com.syredor.android.WisdomRoad.base;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.http.HttpClient;
import com.syredor.android.WisdomRoad.utils.SystemUtils;

public abstract class BaseActivity extends SuperActivity {
    private ImageView mBack;
    public ImageView right_image;
    private TextView mTitle, mRigthText;
    private FrameLayout mContainer;
    private View mStatusBar;
    private RelativeLayout head_layout;

    /**
     * Layout resource inflated into the shared container; called once from onCreate.
     */
    public abstract int getLayoutResource();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Goes through the SuperActivity override, so the watermark layer is added over this frame
        // too.
        setContentView(R.layout.activity_base_top);
        mBack = findViewById(R.id.back);
        mTitle = findViewById(R.id.title);
        mRigthText = findViewById(R.id.right_text);
        right_image = findViewById(R.id.right_image);
        mContainer = findViewById(R.id.container);
        mStatusBar = findViewById(R.id.status_bar);
        head_layout = findViewById(R.id.head_layout);
        // Inflated with no parent, so the layout params on the subclass layout's root are not
        // applied when it is added to the container.
        View inflate = getLayoutInflater().inflate(getLayoutResource(), null);
        mContainer.addView(inflate);
        // Binding to the inflated view makes ButterKnife look up views only within the subclass
        // layout.
        ButterKnife.bind(this, inflate);
        // On KitKat and later the spacer takes the status bar's height, so the header starts below
        // the transparent bar set up in SuperActivity; on older versions it is hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mStatusBar.setVisibility(View.VISIBLE);
            //占位视图高度设为状态栏高度
            mStatusBar.getLayoutParams().height = SystemUtils.getStatusHeight(this);
            mStatusBar.setLayoutParams(mStatusBar.getLayoutParams());
        } else {
            mStatusBar.setVisibility(View.GONE);
        }
    }

    public void setBackVisible(boolean visible) {
        mBack.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
    public void setHeadLayoutVisible(boolean visible) {
        head_layout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setmTitle(String title) {
        mTitle.setText(title);
    }

    /**
     * Text and icon share the right-side slot; showing one hides the other.
     */
    public void setmRigthText(String rigthText) {
        mRigthText.setVisibility(View.VISIBLE);
        right_image.setVisibility(View.GONE);
        mRigthText.setText(rigthText);
    }
    public void setmRigthIcon(int rigthIcon) {
        right_image.setVisibility(View.VISIBLE);
        mRigthText.setVisibility(View.GONE);
        right_image.setImageResource(rigthIcon);
    }

    /**
     * Empty by default; subclasses override this and onRightImageClick to handle taps on the
     * right-side action.
     */
    public void onRightTextClick(View view) {

    }

    public void onRightImageClick(View view) {

    }
    public void onBack(View view) {
        onBackPressed();
    }
    public void gotoAtivity(Class cla, Bundle bund) {
        Intent i = new Intent(this, cla);
        if (bund != null) {
            // The bundle travels as one extra under the key "bundle", so the target activity must
            // read it back with that key.
            i.putExtra("bundle", bund);
        }
        startActivity(i);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        HttpClient.cancelRequest(this);
    }

    /**
     * Example: getIntent("id", 0) returns the int extra "id" boxed as an Integer. Callers cast the
     * Object result to the type of the default they passed.
     */
    public Object getIntent(String name, Object defValue) {
        if (getIntent() != null) {
            // The type of defValue picks the getter; a missing extra gives defValue.
            if (defValue instanceof String) {
                String value = getIntent().getStringExtra(name);
                return value != null ? value : defValue;
            } else if (defValue instanceof Integer) {
                return getIntent().getIntExtra(name, (Integer) defValue);
            } else if (defValue instanceof Boolean) {
                return getIntent().getBooleanExtra(name, (Boolean) defValue);
            } else if (defValue instanceof Float) {
                return getIntent().getFloatExtra(name, (Float) defValue);
            } else if (defValue instanceof Long) {
                return getIntent().getLongExtra(name, (Long) defValue);
            } else if (defValue instanceof Double) {
                return getIntent().getDoubleExtra(name, (Double) defValue);
            }
        }
        // Reached when there is no intent or the default is none of the six handled types (for
        // example null or a Short), so such callers get an empty String.
        return "";
    }
}
