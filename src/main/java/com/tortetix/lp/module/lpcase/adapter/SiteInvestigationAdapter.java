/*
 * Shows one editable form per associated person in a RecyclerView and collects the user's edits.
 * Each row is filled from mList, but every change is written into editList at the same index, so
 * the caller must fill editList through setInitializeData before rows are edited and then reads
 * the results from it. Editing is switched on or off per row from the stored status. Card-type and
 * sex spinners, owner and invited radio groups, and a vehicle-model dialog fed by carTypeList
 * update the same editList entry. Delete, scan and ID-number completion go out through
 * OnItemClickListener.
 */
package com.tortetix.lp.module.lpcase.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tortetix.lp.R;
import com.tortetix.lp.core.util.IdCardUtils;
import com.tortetix.lp.core.util.L;
import com.tortetix.lp.core.util.TextUtil;
import com.tortetix.lp.core.util.ToastUtils;
import com.tortetix.lp.core.util.Utils;
import com.tortetix.lp.core.view.dialog.ChooseCarModelDialog;
import com.tortetix.lp.core.view.vehicleedittext.VehicleKeyboardHelper;
import com.tortetix.lp.module.lpcase.bean.CarTypeModelBean;
import com.tortetix.lp.module.lpcase.bean.params.SiteInvestigationParams;

import java.util.ArrayList;
import java.util.List;

public class SiteInvestigationAdapter extends RecyclerView.Adapter<SiteInvestigationAdapter.MyViewHolder> {
    private Context mContext;
    /**
     * Source for display and for getItemCount; the constructor keeps the caller's list itself, not
     * a copy.
     */
    private List<SiteInvestigationParams.AssociatedPersonListDTO> mList;
    /**
     * Receives every edit, indexed by the bound row position; public so the caller can read the
     * edited persons back.
     */
    public List<SiteInvestigationParams.AssociatedPersonListDTO> editList = new ArrayList<>();
    /**
     * Options for the vehicle-model dialog; a row's dictCode is matched against these entries to
     * preselect one.
     */
    public List<CarTypeModelBean> carTypeList = new ArrayList<>();

    public SiteInvestigationAdapter(Context context, List<SiteInvestigationParams.AssociatedPersonListDTO> list) {
        this.mContext = context;
        this.mList = list;
    }

    /**
     * addAll copies element references, so editList holds the same person objects as mList and
     * setters called through editList change what mList.get returns too. Calling this again drops
     * anything appended by setAddData.
     */
    public void setInitializeData() {
        editList.clear();
        editList.addAll(mList);
    }

    /**
     * Appends to editList only; mList, the item count and the bound rows stay as they are unless
     * the caller also changes mList.
     */
    public void setAddData(SiteInvestigationParams.AssociatedPersonListDTO bean) {
        editList.add(bean);
    }

    /**
     * Replaces the whole list; the dialog reads it each time it opens.
     */
    public void setCarTypeList(List<CarTypeModelBean> list) {
        carTypeList.clear();
        carTypeList.addAll(list);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_site_investigation, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // A holder that is not recyclable is not reused for another position, so the listeners
        // added below, each bound to this row's position, are not carried over to another row.
        holder.setIsRecyclable(false);
        final int itemPosition = position;

        // Status 3 or lower makes every input of the row editable; any higher status locks them
        // all.
        if (mList.get(position).getStatus() <= 3) {
            holder.edPartyCard.setEnabled(true);
            holder.edInvitedIdCard.setEnabled(true);
            holder.sexSpinner.setEnabled(true);
            holder.sexSpinner.setClickable(true);
            holder.spinner.setClickable(true);
            holder.spinner.setEnabled(true);
            holder.edPartyAge.setEnabled(true);
            holder.edPartyPhone.setEnabled(true);
            holder.edInvitedPhone.setEnabled(true);
            holder.edPartyAddress.setEnabled(true);
            holder.edPartyCarNum.setEnabled(true);
            holder.edPartyName.setEnabled(true);
            holder.edInvitedName.setEnabled(true);
            holder.edEmployer.setEnabled(true);
            holder.ivInfoDelete.setClickable(true);
            holder.ivInfoDelete.setEnabled(true);
            holder.ivScanner.setClickable(true);
            holder.ivScanner.setEnabled(true);
            holder.tvCarType.setEnabled(true);
            holder.radioGroupIdentity.setEnabled(true);
            holder.radioGroupIsInvited.setEnabled(true);
            holder.raNonOwner.setEnabled(true);
            holder.raOwner.setEnabled(true);
            holder.yesInvited.setEnabled(true);
            holder.noInvited.setEnabled(true);
        } else {
            // setEnabled(false) is what keeps the two icons inert, because the setOnClickListener
            // calls further down mark views clickable again.
            holder.edPartyCard.setEnabled(false);
            holder.edInvitedIdCard.setEnabled(false);
            holder.sexSpinner.setEnabled(false);
            holder.sexSpinner.setClickable(false);
            holder.spinner.setEnabled(false);
            holder.spinner.setClickable(false);
            holder.edPartyAge.setEnabled(false);
            holder.edPartyPhone.setEnabled(false);
            holder.edInvitedPhone.setEnabled(false);
            holder.edPartyAddress.setEnabled(false);
            holder.edPartyCarNum.setEnabled(false);
            holder.edPartyName.setEnabled(false);
            holder.edInvitedName.setEnabled(false);
            holder.edEmployer.setEnabled(false);
            holder.ivInfoDelete.setClickable(false);
            holder.ivInfoDelete.setEnabled(false);
            holder.ivScanner.setClickable(false);
            holder.ivScanner.setEnabled(false);
            holder.tvCarType.setEnabled(false);
            holder.radioGroupIdentity.setEnabled(false);
            holder.radioGroupIsInvited.setEnabled(false);
            holder.raNonOwner.setEnabled(false);
            holder.yesInvited.setEnabled(false);
            holder.noInvited.setEnabled(false);
            holder.raOwner.setEnabled(false);
        }

        holder.tvPartyFlag.setText(mList.get(position).getPartyFlag());
        holder.edPartyCard.setText(mList.get(position).getIdCard());
        holder.edInvitedIdCard.setText(mList.get(position).getInvitedIdCard());
        holder.edPartyName.setText(mList.get(position).getName());
        holder.edInvitedName.setText(mList.get(position).getInvitedName());
        // Only sex codes 0 and 1 pick a spinner entry; any other value leaves the spinner on its
        // current selection.
        if (mList.get(position).getSex() == 0) {
            holder.sexSpinner.setSelection(0, true);
        } else if (mList.get(position).getSex() == 1) {
            holder.sexSpinner.setSelection(1, true);
        }
        // An age of 0 or less leaves the field blank instead of showing "0".
        if (mList.get(position).getAge() > 0) {
            holder.edPartyAge.setText(mList.get(position).getAge() + "");
        }
        if (mList.get(position).getType() == 0) {
            holder.raOwner.setChecked(true);
        } else if (mList.get(position).getType() == 1) {
            holder.raNonOwner.setChecked(true);
        }
        // The invited section is shown only for isInvited 1 and hidden for 0; other values change
        // neither the radio buttons nor the section.
        if (mList.get(position).getIsInvited() == 0) {
            holder.noInvited.setChecked(true);
            holder.llInvited.setVisibility(View.GONE);
        } else if (mList.get(position).getIsInvited() == 1) {
            holder.yesInvited.setChecked(true);
            holder.llInvited.setVisibility(View.VISIBLE);
        }
        holder.edPartyPhone.setText(mList.get(position).getPhone());
        holder.edInvitedPhone.setText(mList.get(position).getInvitedPhone());
        holder.edPartyAddress.setText(mList.get(position).getAddress());
        holder.edPartyCarNum.setText(mList.get(position).getCarNumber());
        holder.edEmployer.setText(mList.get(position).getEmployer());

        holder.tvCarType.setText(mList.get(position).getDictLabel());

        // Returning "" drops the whole inserted chunk if any one character fails isChinese, and
        // null keeps the input unchanged; for example pasting "张A" inserts nothing.
        InputFilter inputFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                for (int i = start; i < end; i++) {
                    if (!isChinese(source.charAt(i))) {
                        return "";
                    }
                }
                return null;
            }
        };
        VehicleKeyboardHelper.bind(holder.edPartyCarNum);

        // The watchers are attached after the fields are filled above, so on a first bind those
        // setText calls do not reach them.
        holder.edPartyCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The raw text is stored before any check, so an invalid number is still kept in
                // editList.
                editList.get(position).setIdCard(editable.toString());
                int cardType = editList.get(position).getCardType();
                // Validation runs only for card type 0 and a length of exactly 15 or 18; a
                // 17-character entry is stored with no check and no toast.
                if (cardType == 0 && !TextUtils.isEmpty(editable.toString()) && (editable.toString().length() == 15 || editable.toString().length() == 18)) {
                    IdCardUtils idCardUtils = new IdCardUtils(editable.toString());
                    if (idCardUtils.isCorrect() == 0) {
                        // The callback gets the holder's current layout position, while the stored
                        // data uses the position captured at bind time.
                        mOnItemClickListener.onIdCardFinished(holder.edPartyCard, holder.getLayoutPosition(), editable.toString());
                        // Posting runs the spinner and age updates on a later pass of the UI
                        // thread, after this text callback has returned.
                        holder.edPartyCard.post(new Runnable() {
                            @Override
                            public void run() {
                                if (!TextUtil.isEmpty(idCardUtils.getSex())) {
                                    // "男" selects index 1 and "女" index 0, matching the sex codes
                                    // that bind uses to preselect the spinner.
                                    if (idCardUtils.getSex().equals("男")) {
                                        holder.sexSpinner.setSelection(1, true);
                                    } else if (idCardUtils.getSex().equals("女")) {
                                        holder.sexSpinner.setSelection(0, true);
                                    }
                                }
                                // Setting the age text fires the age watcher below, which parses
                                // the value and stores it in editList.
                                holder.edPartyAge.setText(idCardUtils.getAge());
                            }
                        });
                    } else {
                        ToastUtils.getInstance().displayToastShort("证件号不合法");
                    }
                }
            }
        });
        holder.edInvitedIdCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Unlike the party ID, this number is checked whatever the card type; a failed
                // check only shows a toast, and the text has already been stored.
                editList.get(position).setInvitedIdCard(editable.toString());
                if (!TextUtils.isEmpty(editable.toString()) && (editable.toString().length() == 15 || editable.toString().length() == 18)) {
                    IdCardUtils idCardUtils = new IdCardUtils(editable.toString());
                    if (idCardUtils.isCorrect() != 0) {
                        ToastUtils.getInstance().displayToastShort("证件号不合法");
                    }
                }
            }
        });
        holder.edPartyName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                editList.get(position).setName(editable.toString());
            }
        });
        holder.edInvitedName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                editList.get(position).setInvitedName(editable.toString());
            }
        });
        // The adapter is created on each bind, and setting it resets the spinner to its first
        // entry.
        ArrayAdapter sexDateAdapter = new ArrayAdapter(mContext, R.layout.custom_spiner_text_item,
                mContext.getResources().getStringArray(R.array.sexChoose));
        sexDateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        holder.sexSpinner.setAdapter(sexDateAdapter);
        // Sex 1 is selected again now that the adapter is attached; sex 0 already matches the
        // adapter's default first entry.
        if (mList.get(position).getSex() == 1) {
            holder.sexSpinner.setSelection(1, true);
        }
        holder.sexSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                L.d("--" + holder.sexSpinner.getSelectedItemPosition());
                // Inside this callback position is the spinner index, which shadows the row
                // position, so the row is addressed through itemPosition.
                editList.get(itemPosition).setSex(holder.sexSpinner.getSelectedItemPosition());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        holder.edPartyAge.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text leaves the stored age unchanged, so clearing the field does not reset
                // it; Integer.valueOf throws on text that is not a decimal integer.
                if (!TextUtils.isEmpty(editable.toString())) {
                    editList.get(position).setAge(Integer.valueOf(editable.toString()));
                }
            }
        });
        holder.radioGroupIdentity.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // The owner button maps to type 0 and the non-owner button to type 1, the same
                // codes bind reads to check them.
                if (checkedId == R.id.radioButton_owner) {
                    editList.get(position).setType(0);
                } else if (checkedId == R.id.radioButton_non_owner) {
                    editList.get(position).setType(1);
                }
            }
        });
        holder.radioGroupIsInvited.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Besides storing the flag, this toggles the invited section at once so its fields
                // appear or hide without a rebind.
                if (checkedId == R.id.radioButton_no_invited) {
                    editList.get(position).setIsInvited(0);
                    holder.llInvited.setVisibility(View.GONE);
                } else if (checkedId == R.id.radioButton_yes_invited) {
                    editList.get(position).setIsInvited(1);
                    holder.llInvited.setVisibility(View.VISIBLE);
                }
            }
        });
        holder.edPartyPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A number is stored only once it reaches 11 characters, and it is stored even
                // when the format check fails; a 10-digit entry is not saved, and shortening the
                // text below 11 keeps the last saved value.
                if (!TextUtil.isEmpty(editable.toString()) && editable.toString().length() >= 11) {
                    if (!Utils.checkPhoneNum(editable.toString())) {
                        ToastUtils.getInstance().displayToastShort("手机号码格式错误");
                    }
                    editList.get(position).setPhone(editable.toString());
                }
            }
        });
        holder.edInvitedPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same rule as the party phone: nothing under 11 characters is stored, and a
                // failed format check still stores the text after the toast.
                if (!TextUtil.isEmpty(editable.toString()) && editable.toString().length() >= 11) {
                    if (!Utils.checkPhoneNum(editable.toString())) {
                        ToastUtils.getInstance().displayToastShort("手机号码格式错误");
                    }
                    editList.get(position).setInvitedPhone(editable.toString());
                }
            }
        });
        holder.edPartyAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                editList.get(position).setAddress(editable.toString());
            }
        });
        holder.edPartyCarNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A plate is stored only from 7 characters on; shorter text, including a cleared
                // field, leaves the previous value in editList.
                if (!TextUtil.isEmpty(editable.toString()) && editable.toString().length() >= 7) {
                    editList.get(position).setCarNumber(editable.toString());
                }
            }
        });
        holder.edEmployer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                editList.get(position).setEmployer(editable.toString());
            }
        });
        holder.ivInfoDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The third argument is 0 here, so it alone does not tell a delete apart from a
                // scan with card type 0; the view argument does.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position, 0);
                }
            }
        });
        // The card-type entries come from a string array, so the spinner range and the hint cases
        // below depend on its length.
        ArrayAdapter dataFromAdapter = new ArrayAdapter(mContext, R.layout.custom_spiner_text_item,
                mContext.getResources().getStringArray(R.array.ctype));
        dataFromAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        holder.spinner.setAdapter(dataFromAdapter);
        // A stored card type within the spinner's range is preselected here. Type 0 uses the
        // adapter default.
        if (mList.get(position).getCardType() > 0 && mList.get(position).getCardType() < dataFromAdapter.getCount()) {
            holder.spinner.setSelection(mList.get(position).getCardType(), true);
        }
        holder.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                L.d("--" + holder.spinner.getSelectedItemPosition());
                // Here too position is the spinner index; it becomes the row's card type, and type
                // 0 is the only one that turns on the ID-number check above.
                editList.get(itemPosition).setCardType(position);
                // Only indices 0 to 4 have a hint; any higher index keeps the previous hint.
                if (position == 0) {
                    holder.edPartyCard.setHint("请输入身份证号");
                } else if (position == 1) {
                    holder.edPartyCard.setHint("请输入驾驶证号");
                } else if (position == 2) {
                    holder.edPartyCard.setHint("台湾居民大陆通行证");
                } else if (position == 3) {
                    holder.edPartyCard.setHint("往来港澳通行证");
                } else if (position == 4) {
                    holder.edPartyCard.setHint("请输入护照");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        holder.tvCarType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The saved dialog index is used only when no vehicle model's dictCode equals the
                // row's; the first matching entry wins, for example a match at entry 2 opens the
                // dialog on index 2.
                int defaultSelect = editList.get(position).getChooseCarTypePosition();
                for (int i = 0; i < carTypeList.size(); i++) {
                    if (editList.get(position).getDictCode() == carTypeList.get(i).getDictCode()) {
                        defaultSelect = i;
                        break;
                    }
                }
                // On a pick, the label, code and index all go into editList, so the next open
                // starts on the same choice; the shown text passes through TextUtil.isEmptyConvert
                // first.
                ChooseCarModelDialog.show(mContext, carTypeList, defaultSelect,
                        selectIndex -> {
                            holder.tvCarType.setText(TextUtil.isEmptyConvert(carTypeList.get(selectIndex).getDictLabel()));
                            editList.get(position).setDictLabel(carTypeList.get(selectIndex).getDictLabel());
                            editList.get(position).setDictCode(carTypeList.get(selectIndex).getDictCode());
                            editList.get(position).setChooseCarTypePosition(selectIndex);
                        }, () -> {
                        });
            }
        });

        holder.ivScanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current card-type index is passed so the listener knows which kind of
                // document to scan for.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position, holder.spinner.getSelectedItemPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows mList, not editList, so rows added only to editList are never shown.
        return mList == null ? 0 : mList.size();
    }


    /**
     * Holds direct references to every input of one row so bind does not look views up again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private EditText edPartyCard, edInvitedIdCard, edPartyName, edInvitedName, edPartyAge, edEmployer;
        private RadioGroup radioGroupIdentity;
        private RadioGroup radioGroupIsInvited;
        private RadioButton raNonOwner, raOwner, noInvited, yesInvited;
        private EditText edPartyPhone, edInvitedPhone, edPartyAddress, edPartyCarNum;
        private TextView tvPartyFlag, tvCarType;
        private ImageView ivInfoDelete, ivScanner;
        private Spinner spinner, sexSpinner;
        private LinearLayout llInvited;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            edPartyCard = itemView.findViewById(R.id.ed_party_card);
            edInvitedIdCard = itemView.findViewById(R.id.ed_invited_idCard);
            edPartyName = itemView.findViewById(R.id.ed_party_name);
            edInvitedName = itemView.findViewById(R.id.ed_invited_name);
            edPartyAge = itemView.findViewById(R.id.ed_party_age);
            edEmployer = itemView.findViewById(R.id.ed_employer);
            radioGroupIdentity = itemView.findViewById(R.id.radioGroup_identity);
            radioGroupIsInvited = itemView.findViewById(R.id.radioGroup_is_invited);
            raNonOwner = itemView.findViewById(R.id.radioButton_non_owner);
            raOwner = itemView.findViewById(R.id.radioButton_owner);
            noInvited = itemView.findViewById(R.id.radioButton_no_invited);
            yesInvited = itemView.findViewById(R.id.radioButton_yes_invited);
            edPartyPhone = itemView.findViewById(R.id.ed_party_phone);
            edInvitedPhone = itemView.findViewById(R.id.ed_invited_phone);
            edPartyAddress = itemView.findViewById(R.id.ed_party_address);
            edPartyCarNum = itemView.findViewById(R.id.ed_party_car_num);

            tvPartyFlag = itemView.findViewById(R.id.tv_party_flag);
            tvCarType = itemView.findViewById(R.id.tv_car_type);
            ivInfoDelete = itemView.findViewById(R.id.iv_info_delete);
            ivScanner = itemView.findViewById(R.id.iv_scanner);
            spinner = itemView.findViewById(R.id.spinner);
            sexSpinner = itemView.findViewById(R.id.sex_spinner);
            llInvited = itemView.findViewById(R.id.ll_invited);

        }
    }

    /**
     * The delete and scan clicks skip the call when no listener is set; the ID-number watcher
     * calls onIdCardFinished directly.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public OnItemClickListener mOnItemClickListener;

    /**
     * onIdCardFinished receives a party ID number that passed the check for card type 0;
     * onItemClick receives delete and scan clicks with the row position and a code.
     */
    public interface OnItemClickListener {
        void onIdCardFinished(View view, int position, String str);

        void onItemClick(View view, int position, int id);
    }

    /**
     * Checks the character's Unicode block rather than a list of characters, so besides CJK
     * ideographs it accepts general and CJK punctuation and every half-width or full-width form,
     * including full-width Latin letters and digits.
     */
    private boolean isChinese(char c) {
        Character.UnicodeBlock ub = Character.UnicodeBlock.of(c);
        return ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || ub == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || ub == Character.UnicodeBlock.GENERAL_PUNCTUATION
                || ub == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || ub == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS;
    }

}
