/*
 * Opens the online signing screen for one party: it shows the title and the party name, then posts
 * mainId, idCard, name and signType from the intent as JSON to GET_SIGN_DETAIL. The parsed
 * response is used only to check whether it succeeded and to show its message when it did not. A
 * token error resends the same request once, until a later successful response clears the retry
 * flag. Other failures only run the base listener handling.
 */
package com.tortetix.lp.module.lpcase.activity;

import android.view.View;
import android.widget.TextView;

import com.tortetix.lp.R;
import com.tortetix.lp.core.http.ApiManager;
import com.tortetix.lp.core.http.BeanCode;
import com.tortetix.lp.core.http.BeanConvertUtils;
import com.tortetix.lp.core.http.CallBackCheckBean;
import com.tortetix.lp.core.http.OkGoUtils;
import com.tortetix.lp.core.http.OnResultListener;
import com.tortetix.lp.core.util.ToastUtils;
import com.tortetix.lp.core.util.Utils;
import com.tortetix.lp.module.base.BaseActivity;
import com.tortetix.lp.module.lpcase.bean.ChooseSignTypeBean;

import java.util.HashMap;
import java.util.Map;

public class OnLineActivity extends BaseActivity {
    /**
     * mainId defaults to 0L, and signType below defaults to 0, when the extra is missing.
     */
    private long mainId;//主ID
    private String idCard;//当事人证件号
    private String name;//当事人姓名
    private int signType;
    private boolean tokenRetried = false;//令牌错误后是否已重发过一次
    private TextView tvTitle;
    private TextView tvPartyName;
    @Override
    public int initLayout() {
        return R.layout.activity_on_line;
    }

    @Override
    public void initView() {
        mainId = getIntent("mainId", 0L);
        idCard = getIntent("idCard", "");
        name = getIntent("name", "");
        signType = getIntent("signType", 0);

        tvTitle=findViewById(R.id.tv_title);
        tvPartyName=findViewById(R.id.tv_party_name);
        //业务返回事件处理
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAty();
            }
        });
        tvTitle.setText("线上签名");
        // When the name extra is missing, only the label is shown.
        tvPartyName.setText("当事人："+name);
        getSignDetail(mainId,idCard,name,signType);

    }

    /**
     * The parameters hide the fields of the same name, and the retry inside the callback passes
     * these captured parameters, which equal the field values set in initView.
     */
    private void getSignDetail(long mainId,String idCard,String name,int signType){
        Map<String,Object>map=new HashMap<>();
        map.put("mainId",mainId);
        map.put("idCard",idCard);
        map.put("name",name);
        map.put("signType",signType);
        OkGoUtils.getInstance().UpJsonForJson(ApiManager.GET_SIGN_DETAIL,
                Utils.mapToJson(map), "v1", new OnResultListener() {
                    @Override
                    public void onLoading() {
                        super.onLoading();
                    }

                    @Override
                    public void onSuccess(String msg) {
                        super.onSuccess(msg);
                        tokenRetried = false;
                        // The bean is converted with BeanCode.USER_TOKEN, whereas the case list
                        // screen uses BeanCode.CREATE_EVENT.
                        ChooseSignTypeBean signTypeBean= BeanConvertUtils.getInstance().convertBean(msg, ChooseSignTypeBean.class, BeanCode.USER_TOKEN);
                        if (!CallBackCheckBean.isSuccess( signTypeBean)) {
                            ToastUtils.getInstance().toast( signTypeBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        // Plain errors and network errors do not retry and show nothing beyond the
                        // base listener handling.
                        super.onError(msg);
                    }

                    @Override
                    public void onErrorNet() {
                        super.onErrorNet();
                    }

                    @Override
                    public void onErrorToken() {
                        super.onErrorToken();
                        // After a token error the request is resent once with the same arguments; a
                        // further token error before the next successful response is not retried.
                        if (!tokenRetried) {
                            tokenRetried = true;
                            getSignDetail(mainId,idCard,name,signType);
                        }
                    }
                });
    }
}
