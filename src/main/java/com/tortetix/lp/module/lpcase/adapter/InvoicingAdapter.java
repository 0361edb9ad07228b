/*
 * Binds each invoicing row of an event: name, total, payee, time, a person-or-company header
 * choice, and a set of visible and enabled views that depends on status and signType. Edits to the
 * invoice number and the company header, header radio changes and picture deletions are not stored
 * here. They are forwarded through the OnClickEdInvoicingNum callback along with the row's layout
 * position at the time of the event. Each row also builds its own nested InstrumentListAdapter
 * over its pictures. Tapping a picture opens a viewer dialog, and the remove icon asks for
 * confirmation first. The Context and Glide RequestManager given to the constructor are shared by
 * all rows for the nested lists, dialogs and image loads.
 */
package com.tortetix.lp.module.lpcase.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tortetix.lp.R;
import com.tortetix.lp.core.util.TextUtil;
import com.tortetix.lp.core.util.ToastUtils;
import com.tortetix.lp.core.view.dialog.DisPlayPictureDialog;
import com.tortetix.lp.core.view.dialog.NormalDialog;
import com.tortetix.lp.module.lpcase.bean.InstrumentListBean;
import com.tortetix.lp.module.lpcase.bean.InvoicingBean;

import java.util.ArrayList;
import java.util.List;

/*
 * @Description 开票
 */
public class InvoicingAdapter extends BaseQuickAdapter<InvoicingBean.LpEventEntityDTO.LpInstrumentEntityListDTO, BaseViewHolder> {
    /**
     * Used to build each nested list's LinearLayoutManager and the picture and confirm dialogs.
     */
    private Context mContext;
    /**
     * Passed on to every nested InstrumentListAdapter and to the picture viewer, so all images in
     * the list share one RequestManager.
     */
    private RequestManager glide;

    /**
     * May stay unset; every callback below is checked for null first, so events are simply dropped
     * until a listener is set.
     */
    public void setOnClickEdInvoicingNum(OnClickEdInvoicingNum onClickEdInvoicingNum) {
        this.onClickEdInvoicingNum = onClickEdInvoicingNum;
    }

    private OnClickEdInvoicingNum onClickEdInvoicingNum;

    /**
     * Receives row edits; the position passed is getLayoutPosition() read when the event fires,
     * not the position seen at bind time.
     */
    public interface OnClickEdInvoicingNum {
        /**
         * Called with the invoice number text each time that field changes to a non-empty value.
         */
        void onClick(String invoicingNum, int position);

        /**
         * headId is 0 when the person radio is checked and 1 when the company radio is checked.
         */
        void invoicingHeadOnClick(int headId, int position);

        /*  头部内容改变*/
        void invoicingHeadTextChanged(String text, int position);

        /**
         * Called only after the user confirms, and only when the row has more than one picture;
         * the entry is not removed from the nested list here.
         */
        void deleteInstrumentImg(InstrumentListBean entity);
    }

    public InvoicingAdapter(int layoutResId, @Nullable List<InvoicingBean.LpEventEntityDTO.LpInstrumentEntityListDTO> data, Context mContext, RequestManager glide) {
        super(layoutResId, data);
        this.mContext = mContext;
        this.glide = glide;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, InvoicingBean.LpEventEntityDTO.LpInstrumentEntityListDTO bean) {
        // Keeps this holder out of RecyclerView's reuse pool, so its views, with the listeners and
        // nested adapter attached below, are not handed to another item.
        baseViewHolder.setIsRecyclable(false);
        RadioButton radioGroupHeadPerson = baseViewHolder.findView(R.id.radioGroup_head_person);
        RadioButton radioGroupHeadCompany = baseViewHolder.findView(R.id.radioGroup_head_company);
        baseViewHolder.setText(R.id.tv_invoicing_name, bean.getName());
        // Appending "" turns the total into text; setText with a bare int would be read as a
        // resource id instead.
        baseViewHolder.setText(R.id.tv_invoicing_total, bean.getTotal() + "");
        baseViewHolder.setText(R.id.tv_invoicing_payee, bean.getInstrumentCreateUserName());
        // An empty or null time leaves the text view as the layout or an earlier bind left it.
        if (!TextUtils.isEmpty(bean.getInstrumentCreateTime())) {
            baseViewHolder.setText(R.id.tv_invoice_time, bean.getInstrumentCreateTime());
        }
        // belong 0 checks the person radio and 1 checks the company radio; any other value checks
        // neither.
        if (bean.getBelong() == 0) {
            radioGroupHeadPerson.setChecked(true);
        } else if (bean.getBelong() == 1) {
            radioGroupHeadCompany.setChecked(true);
            // The company name fills the edit field only when it is non-empty and not "无" (none),
            // so that placeholder value never shows as editable text.
            if (!TextUtil.isEmpty(bean.getCompanyName()) && !bean.getCompanyName().equals("无")) {
                baseViewHolder.setText(R.id.ed_invoicing_company, bean.getCompanyName());
            }
        }
        // Only status 0 counts as not invoiced; every other status falls to the invoiced branch
        // below.
        if (bean.getStatus() == 0) {
            //未开票
            baseViewHolder.setText(R.id.tv_invoicing_status, "未开票");
            // While not invoiced, payee, number, type, header radios and company field are all
            // enabled for editing.
            baseViewHolder.findView(R.id.tv_invoicing_payee).setClickable(true);
            baseViewHolder.findView(R.id.tv_invoicing_payee).setEnabled(true);
            baseViewHolder.setEnabled(R.id.ed_invoicing_num, true);

            baseViewHolder.findView(R.id.tv_invoicing_type).setClickable(true);
            baseViewHolder.findView(R.id.tv_invoicing_type).setEnabled(true);

            baseViewHolder.findView(R.id.radioGroup_head_person).setEnabled(true);
            baseViewHolder.findView(R.id.radioGroup_head_company).setEnabled(true);
            baseViewHolder.findView(R.id.ed_invoicing_company).setEnabled(true);

            // Online (signType 0) hides the number field with INVISIBLE, so it keeps its space. It
            // shows the header row, and shows the company content row only when belong is 1. A
            // signType other than 0 or 1 leaves all of these views as they were.
            if (bean.getSignType() == 0) {
                //线上开票
                baseViewHolder.setText(R.id.tv_invoicing_type, "线上开票");
                baseViewHolder.findView(R.id.tv_invoicing_num_1).setVisibility(View.INVISIBLE);
                baseViewHolder.findView(R.id.ed_invoicing_num).setVisibility(View.INVISIBLE);

                baseViewHolder.findView(R.id.rl_invoicing_head).setVisibility(View.VISIBLE);
                baseViewHolder.findView(R.id.view_invoicing_head).setVisibility(View.VISIBLE);
                if (bean.getBelong() == 1) {
                    baseViewHolder.findView(R.id.rl_invoicing_content).setVisibility(View.VISIBLE);
                    baseViewHolder.findView(R.id.view_invoicing_content).setVisibility(View.VISIBLE);
                } else if (bean.getBelong() == 0) {
                    baseViewHolder.findView(R.id.rl_invoicing_content).setVisibility(View.GONE);
                    baseViewHolder.findView(R.id.view_invoicing_content).setVisibility(View.GONE);
                }
            } else if (bean.getSignType() == 1) {
                //线下开票
                baseViewHolder.setText(R.id.tv_invoicing_type, "线下开票");
                // Offline (signType 1) shows the number field and removes both header and content
                // rows together with their divider views.
                baseViewHolder.findView(R.id.tv_invoicing_num_1).setVisibility(View.VISIBLE);
                baseViewHolder.findView(R.id.ed_invoicing_num).setVisibility(View.VISIBLE);

                baseViewHolder.findView(R.id.view_invoicing_head).setVisibility(View.GONE);
                baseViewHolder.findView(R.id.view_invoicing_content).setVisibility(View.GONE);
                baseViewHolder.findView(R.id.rl_invoicing_head).setVisibility(View.GONE);
                baseViewHolder.findView(R.id.rl_invoicing_content).setVisibility(View.GONE);
            }
        } else {
            // Any non-zero status reaches here; for example, status 2 is shown as invoiced just
            // like status 1.
            baseViewHolder.setText(R.id.tv_invoicing_status, "已开票");
            if (bean.getSignType() == 0) {
                //线上开票
                baseViewHolder.setText(R.id.tv_invoicing_type, "线上开票");
                // An invoiced online row relabels the action as "查看票据" (view receipt), shows
                // tv_contract and locks the invoice time.
                baseViewHolder.setText(R.id.tv_invoicing, "查看票据");
                baseViewHolder.findView(R.id.tv_invoicing_num_1).setVisibility(View.INVISIBLE);
                baseViewHolder.findView(R.id.ed_invoicing_num).setVisibility(View.INVISIBLE);
                baseViewHolder.findView(R.id.tv_contract).setVisibility(View.VISIBLE);

                baseViewHolder.findView(R.id.tv_invoice_time).setClickable(false);
                baseViewHolder.findView(R.id.tv_invoice_time).setEnabled(false);

                baseViewHolder.findView(R.id.view_invoicing_head).setVisibility(View.VISIBLE);
                baseViewHolder.findView(R.id.rl_invoicing_head).setVisibility(View.VISIBLE);

                if (bean.getBelong() == 1) {
                    baseViewHolder.findView(R.id.rl_invoicing_content).setVisibility(View.VISIBLE);
                    baseViewHolder.findView(R.id.view_invoicing_content).setVisibility(View.VISIBLE);
                } else if (bean.getBelong() == 0) {
                    baseViewHolder.findView(R.id.rl_invoicing_content).setVisibility(View.GONE);
                    baseViewHolder.findView(R.id.view_invoicing_content).setVisibility(View.GONE);
                }
            } else if (bean.getSignType() == 1) {
                //线下开票
                baseViewHolder.setText(R.id.tv_invoicing_type, "线下开票");
                // An invoiced offline row relabels the action as "去开票" (go to invoicing), hides
                // tv_contract and keeps the invoice time clickable.
                baseViewHolder.setText(R.id.tv_invoicing, "去开票");
                baseViewHolder.findView(R.id.tv_invoicing_num_1).setVisibility(View.VISIBLE);
                baseViewHolder.findView(R.id.ed_invoicing_num).setVisibility(View.VISIBLE);
                baseViewHolder.findView(R.id.tv_contract).setVisibility(View.GONE);

                baseViewHolder.findView(R.id.tv_invoice_time).setClickable(true);
                baseViewHolder.findView(R.id.tv_invoice_time).setEnabled(true);

                baseViewHolder.findView(R.id.view_invoicing_head).setVisibility(View.GONE);
                baseViewHolder.findView(R.id.view_invoicing_content).setVisibility(View.GONE);
                baseViewHolder.findView(R.id.rl_invoicing_head).setVisibility(View.GONE);
                baseViewHolder.findView(R.id.rl_invoicing_content).setVisibility(View.GONE);
            }

            // Whatever the signType, an invoiced row locks type, payee, header radios and company
            // field.
            baseViewHolder.findView(R.id.tv_invoicing_type).setClickable(false);
            baseViewHolder.findView(R.id.tv_invoicing_type).setEnabled(false);

            baseViewHolder.findView(R.id.tv_invoicing_payee).setClickable(false);
            baseViewHolder.findView(R.id.tv_invoicing_payee).setEnabled(false);

            baseViewHolder.findView(R.id.radioGroup_head_person).setEnabled(false);
            baseViewHolder.findView(R.id.radioGroup_head_company).setEnabled(false);
            baseViewHolder.findView(R.id.ed_invoicing_company).setEnabled(false);
        }

        // This listener is attached after the setChecked calls above, so the check state set
        // during this bind is not reported through it.
        RadioGroup radioGroupHead = baseViewHolder.findView(R.id.radioGroup_head);
        radioGroupHead.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radioGroup_head_person) {
                    // The company content row is toggled right away, and then the choice is
                    // forwarded as 0 for person or 1 for company.
                    baseViewHolder.findView(R.id.rl_invoicing_content).setVisibility(View.GONE);
                    if (onClickEdInvoicingNum != null) {
                        onClickEdInvoicingNum.invoicingHeadOnClick(0, baseViewHolder.getLayoutPosition());
                    }
                } else if (checkedId == R.id.radioGroup_head_company) {
                    baseViewHolder.findView(R.id.rl_invoicing_content).setVisibility(View.VISIBLE);
                    if (onClickEdInvoicingNum != null) {
                        onClickEdInvoicingNum.invoicingHeadOnClick(1, baseViewHolder.getLayoutPosition());
                    }
                }
            }
        });

        EditText edInvoicingCompany = baseViewHolder.findView(R.id.ed_invoicing_company);
        //抬头内容改变
        edInvoicingCompany.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is not forwarded, so clearing the field leaves the callback owner
                // with the last non-empty header it received.
                if (!TextUtils.isEmpty(s.toString())) {
                    if (onClickEdInvoicingNum != null) {
                        onClickEdInvoicingNum.invoicingHeadTextChanged(s.toString(), baseViewHolder.getLayoutPosition());
                    }
                }
            }
        });

        // Same rule as the header watcher: each non-empty change is forwarded, and clearing the
        // field sends nothing.
        EditText edInvoicing = baseViewHolder.findView(R.id.ed_invoicing_num);
        edInvoicing.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    if (onClickEdInvoicingNum != null) {
                        onClickEdInvoicingNum.onClick(s.toString(), baseViewHolder.getLayoutPosition());
                    }
                }
            }
        });

        // Starts empty and is filled at the end of convert; the click and delete listeners below
        // read this same list object, so they see its filled contents.
        List<InstrumentListBean> instrumentList = new ArrayList<>();
        RecyclerView mBillRecycler = baseViewHolder.findView(R.id.mBillRecycler);
        mBillRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        // A fresh nested adapter is built on every bind, with a layout id from this module and the
        // shared Glide instance.
        InstrumentListAdapter adapter = new InstrumentListAdapter(R.layout.adapter_instrument_list, instrumentList, glide);
        mBillRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Guards against an empty list so the viewer is never opened with no URLs.
                if (instrumentList.size() == 0) return;

                // All URLs are collected so the viewer can page through every picture. For
                // example, with three pictures, tapping position 1 opens the viewer on the second
                // one.
                List<String> mUrl = new ArrayList<>();
                for (InstrumentListBean bean : instrumentList) {
                    mUrl.add(bean.getInstrumentUrl());
                }

                DisPlayPictureDialog disPlayPictureDialog = new DisPlayPictureDialog.Builder(mContext)
                        .setUrls(mUrl)
                        .setCurrentIndex(position)
                        .setCancelable(true)
                        .setGlide(glide)
                        .create();
                disPlayPictureDialog.show();
            }
        });

        // Only the iv_remove child is registered, so only that view reaches the child click
        // listener below.
        adapter.addChildClickViewIds(R.id.iv_remove);

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                new NormalDialog.Builder(mContext)
                        .setTitle("是否删除该票据？", false)
                        .setCancle(true)
                        .setCancelButton("取消", -1, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setConfirmButton("确定", -1, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // With exactly one picture left the delete is refused with the
                                // toast "至少保留一张照片" (keep at least one photo); with two or more,
                                // the tapped entry is handed to deleteInstrumentImg.
                                if (instrumentList.size() > 1) {
                                    if (onClickEdInvoicingNum != null) {
                                        onClickEdInvoicingNum.deleteInstrumentImg(instrumentList.get(position));
                                    }
                                } else {
                                    ToastUtils.getInstance().displayToastShort("至少保留一张照片");
                                }
                            }
                        })
                        .create()
                        .show();

            }
        });

        // Entries with an empty URL are skipped, so nested positions may not match indexes in
        // bean.getInstrumentList(). Each kept entry copies the number and URL along with the row's
        // mainId and idCard.
        if (bean.getInstrumentList() != null && bean.getInstrumentList().size() > 0) {
            for (InvoicingBean.LpEventEntityDTO.LpInstrumentEntityListDTO.InstrumentListDTO instrumentBean : bean.getInstrumentList()) {
                if (!TextUtils.isEmpty(instrumentBean.getInstrumentUrl())) {
                    instrumentList.add(new InstrumentListBean(instrumentBean.getInstrumentNumber(), instrumentBean.getInstrumentUrl(), bean.getMainId(), bean.getIdCard()));
                }
            }
            // Refreshes the nested list only when there was something to add; otherwise it stays
            // empty as built.
            adapter.notifyDataSetChanged();
        }
    }
}
