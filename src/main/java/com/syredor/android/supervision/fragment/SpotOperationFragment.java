/*
 * Builds and submits a spot-operation clearance record: the user picks an event in another screen,
 * edits a list of protocol entries, then submits them together. The chosen event comes back as a
 * CLEANEVENT EventBus message whose JSON fills the header fields, and a chosen service company
 * comes back as a SPOTOPERATION message naming the list position it belongs to. On submit,
 * setSubmit merges the header views, the logged-in user's info and the adapter's entries into one
 * SpotOperationSBean. It turns each entry's photo and video strings into image records, checks the
 * entries in a fixed order, and posts the result as JSON. EventBus registration in onCreateView is
 * paired with unregistration in onDestroy.
 */
package com.syredor.android.supervision.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bean.NewUserInfoBean;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tortetix.lp.core.util.TextUtil;
import com.utils.NewUserInfoManager;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.utils.EventBusMessage;
import com.syredor.android.WisdomRoad.utils.QUtils;
import com.syredor.android.supervision.activity.CleanEventActivity;
import com.syredor.android.supervision.activity.CleanEventServiceCompanyActivity;
import com.syredor.android.supervision.adapter.SpotOperationAdapter;
import com.syredor.android.supervision.base.TBaseFragment;
import com.syredor.android.supervision.bean.SpotOperationBean;
import com.syredor.android.supervision.bean.SpotOperationSBean;
import com.syredor.android.supervision.http.getHttp;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

//点位作业事件
public class SpotOperationFragment extends TBaseFragment {

    private SpotOperationAdapter spotOperationAdapter;
    /**
     * Stays null until a CLEANEVENT message arrives; setSubmit refuses to continue while it is
     * null or "".
     */
    private String eventId;
    public FragmentSpotOperationBinding binding;
    /**
     * Set from the CLEANEVENT message. locationRoadCode and expresswayname go into the request as
     * stored, while the other values are shown in bound views and read back from those views at
     * submit.
     */
    private String eventTitle, time, locationRoadCode, expresswayname, direction, startPileno;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The binding must exist before registration and initViews, because both the event handler
        // and the listeners write to its views.
        binding = (FragmentSpotOperationBinding) setBinding(inflater,container,R.layout.fragment_spot_operation);
        EventBus.getDefault().register(this);
        initViews();
        return binding.getRoot();
    }

    public boolean isFinish=true;

    @Override
    public void onDestroy() {
        super.onDestroy();
        //取消全部网络请求
        try{
            OkGo.getInstance().cancelAll();
            // The adapter's worker thread is interrupted and then joined, so teardown waits on the
            // main thread until that thread has ended.
            if (spotOperationAdapter.thread!=null){
                spotOperationAdapter.thread.interrupt();
                spotOperationAdapter.thread.join();
            }
        }catch (InterruptedException e){

        }

        // Unregistering stops further messages from reaching this fragment after its views are
        // gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because both branches touch views or adapter data.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMessageEvent(EventBusMessage message) {

        if (message.getCode().equals(EventBusMessage.CLEANEVENT)) {
            // Each field is reset to a single space before parsing, so a key missing from the new
            // message shows blank instead of the previous event's value.
            eventId = " ";
            eventTitle = " ";
            time = " ";
            expresswayname = " ";
            direction = " ";
            startPileno = " ";

            try {
                QUtils.out("选择的事件数据" + message.getMessage());
                // The message body must be a JSON object string; if it is malformed, the catch
                // blanks the views and then rethrows as an unchecked exception.
                JSONObject ob = new JSONObject(message.getMessage());
                // Each value is read only when the object has that exact key.
                if (ob.has("eventId"))
                    eventId = ob.getString("eventId");
                if (ob.has("eventTitle"))
                    eventTitle = ob.getString("eventTitle");
                if (ob.has("time"))
                    time = ob.getString("time");
                if (ob.has("expresswayname"))
                    expresswayname = ob.getString("expresswayname");
                if (ob.has("locationRoadCode"))
                    locationRoadCode = ob.getString("locationRoadCode");
                if (ob.has("roadAndDirection"))
                    direction = ob.getString("roadAndDirection");
                if (ob.has("startPileno"))
                    startPileno = ob.getString("startPileno");

                binding.tvEventId.setText("" + eventTitle);
                binding.editTime.setText("" + time);
                binding.editHighway.setText("" + expresswayname);
                binding.editDirection.setText("" + direction);
                binding.editRoadNumber.setText("" + startPileno);
            } catch (JSONException e) {
                // An empty eventId makes setSubmit reject submission until a readable event is
                // chosen.
                eventId = "";
                binding.tvEventId.setText("");
                binding.editTime.setText("");
                binding.editHighway.setText("");
                binding.editDirection.setText("");
                binding.editRoadNumber.setText("");
                throw new RuntimeException(e);
            }
        }else if (message.getCode().equals(EventBusMessage.SPOTOPERATION)) {
            try {
                // Expects name, id and position, as in {"name":"A","id":"7","position":2}, which
                // sets entry 2's company id to 7 and its name to A; a missing key throws
                // JSONException, which is rethrown.
                JSONObject jsonObject = new JSONObject(message.getMessage());
                String name=jsonObject.getString("name");
                String id=jsonObject.getString("id");
                int position=jsonObject.getInt("position");

                // The entry is written only when both name and id are non-empty, so a blank choice
                // leaves any existing company in place.
                if (spotOperationAdapter!=null&&spotOperationAdapter.getData()!=null&&!TextUtils.isEmpty(name)&&!TextUtils.isEmpty(id)){
                    spotOperationAdapter.getData().get(position).setServiceCompanyId(id);
                    spotOperationAdapter.getData().get(position).setServiceCompanyName(name);
                }

            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Clears the service company of one entry by setting both fields to "", then redraws the whole
     * list.
     */
    public void removeService(int position){
        if (spotOperationAdapter!=null&&spotOperationAdapter.getData()!=null){
            spotOperationAdapter.getData().get(position).setServiceCompanyId("");
            spotOperationAdapter.getData().get(position).setServiceCompanyName("");
            spotOperationAdapter.notifyDataSetChanged();
        }
    }


    private void initViews() {
        // The list starts with one blank entry, so the form opens with a single protocol section.
        List<SpotOperationBean> list = new ArrayList<>();
        SpotOperationBean bean = new SpotOperationBean();
        list.add(bean);

        spotOperationAdapter = new SpotOperationAdapter(list, SpotOperationFragment.this);
        binding.recycle.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recycle.setAdapter(spotOperationAdapter);

        binding.ivPartyAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spotOperationAdapter.addData(new SpotOperationBean());
            }
        });

        // The delete view's id comes from another module's R class, so the click handler compares
        // against that same class.
        spotOperationAdapter.addChildClickViewIds(com.example.recordevent.R.id.iv_info_delete, R.id.edit_server);

        spotOperationAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            int id = view.getId();
            if (id == com.example.recordevent.R.id.iv_info_delete) {
                // If the user deletes every entry, setSubmit later stops with the empty-protocol
                // message.
                spotOperationAdapter.getData().remove(position);
                spotOperationAdapter.notifyDataSetChanged();
            } else if (id == R.id.edit_server) {

                Intent intent_Type = new Intent(getContext(), CleanEventServiceCompanyActivity.class);
                // The position sent here is the one the SPOTOPERATION handler expects back, so the
                // chosen company lands on the entry that was tapped.
                JSONObject ob = new JSONObject();
                try {
                    ob.put("type", 1);
                    ob.put("position", position);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                intent_Type.putExtra("json", ob.toString());
                intent_Type.putExtra("httpType", 1);
                startActivity(intent_Type);
            }
        });


        // The picked event is not returned as a result; it arrives later through the CLEANEVENT
        // message.
        binding.lltAddEvent.setOnClickListener(v -> startActivity(new Intent(getActivity(), CleanEventActivity.class)));
        //提交
        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSubmit();
            }
        });
    }

    private void setSubmit() {

        // The checks run in this order: event, then protocol list, then each entry. The first
        // failure shows a toast and returns before any request is sent.
        if (TextUtils.isEmpty(eventId)) {
            Toast.makeText(getActivity(), "事件不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        SpotOperationSBean spotOperationSBean = new SpotOperationSBean();
        spotOperationSBean.setBrainId(eventId);
        // Title, time, direction and pile number are read from the views, so any edits the user
        // made there are submitted instead of the message values.
        spotOperationSBean.setBrainEventTitle(binding.tvEventId.getText().toString());
        spotOperationSBean.setIncidentTime(binding.editTime.getText().toString());
        spotOperationSBean.setDirection(binding.editDirection.getText().toString());
        spotOperationSBean.setLocationRoadCode(locationRoadCode);
        spotOperationSBean.setLocationRoadName(expresswayname);
        spotOperationSBean.setLocationDirCode(binding.editRoadNumber.getText().toString());

        // The user info is stored as JSON; when it is empty, the supervisor name and phone are
        // left unset.
        String json = NewUserInfoManager.getUserInfo(getContext());
        if (!TextUtil.isEmpty(json)) {
            NewUserInfoBean.DataDTO bean = new Gson().fromJson(json, NewUserInfoBean.DataDTO.class);
            spotOperationSBean.setSupervisor(bean.getRealName());
            spotOperationSBean.setSupervisorContactPhone(bean.getMobile());
        }

        QUtils.out("提交的adapter数据" + new Gson().toJson(spotOperationAdapter.getData()));

        List<SpotOperationBean> l = spotOperationAdapter.getData();
        // Each entry is modified in place. Its image and video lists are rebuilt on every submit
        // rather than appended to, so repeated taps do not duplicate media.
        for (SpotOperationBean spotOperationBean : l) {
            //"add" 为添加按钮占位项，不提交
            List<SpotOperationSBean.QzEventProtocolListDTO.QzImgListDTO> list = new ArrayList<>();
            // Photos become type 1 records and videos type 2. For example, photos ["a.jpg","add"]
            // yield one record with url a.jpg and type 1.
            for (String s : spotOperationBean.getPhotos()) {
                if (!s.equals("add")) {
                    SpotOperationSBean.QzEventProtocolListDTO.QzImgListDTO imgListDTO = new SpotOperationSBean.QzEventProtocolListDTO.QzImgListDTO();
                    imgListDTO.setImageUrl(s);
                    imgListDTO.setImageName("");
                    imgListDTO.setType(1);
                    list.add(imgListDTO);
                }
            }

            List<SpotOperationSBean.QzEventProtocolListDTO.QzImgListDTO> list2 = new ArrayList<>();
            for (String s : spotOperationBean.getVideo()) {
                if (!s.equals("add")) {
                    SpotOperationSBean.QzEventProtocolListDTO.QzImgListDTO imgListDTO = new SpotOperationSBean.QzEventProtocolListDTO.QzImgListDTO();
                    imgListDTO.setImageUrl(s);
                    imgListDTO.setImageName("");
                    imgListDTO.setType(2);
                    list2.add(imgListDTO);
                }
            }
            spotOperationBean.setQzImgList(list);
            spotOperationBean.setQzVideoList(list2);
        }
        // The adapter's own list becomes the protocol list, so the request holds the same objects
        // the screen shows.
        spotOperationSBean.setQzEventProtocolList(l);

        if (spotOperationSBean.getQzEventProtocolList() == null || spotOperationSBean.getQzEventProtocolList().size() == 0) {
            Toast.makeText(getActivity(), "协议书信息不能为空", Toast.LENGTH_SHORT).show();
            return;
        }


        // Toasts number entries from 1, so a failure at index 0 reports 协议书信息1. Videos are not
        // required, and the service company is checked only when qzType is 1.
        for (int i = 0; i < spotOperationSBean.getQzEventProtocolList().size(); i++) {


            if (spotOperationSBean.getQzEventProtocolList().get(i).getQzImgList().size() == 0) {
                Toast.makeText(getActivity(), "协议书信息" + (i + 1) + "图片不能为空", Toast.LENGTH_SHORT).show();
                return;
            }

            if (TextUtils.isEmpty(spotOperationSBean.getQzEventProtocolList().get(i).getProtocolNo())) {
                Toast.makeText(getActivity(), "协议书信息" + (i + 1) + "协议书编号不能为空", Toast.LENGTH_SHORT).show();
                return;
            }

            if (TextUtils.isEmpty(spotOperationSBean.getQzEventProtocolList().get(i).getProtocolTotal())) {
                Toast.makeText(getActivity(), "协议书信息" + (i + 1) + "费用合计不能为空", Toast.LENGTH_SHORT).show();
                return;
            }

            if (spotOperationSBean.getQzEventProtocolList().get(i).getQzType() == 1) {
                if (TextUtils.isEmpty(spotOperationSBean.getQzEventProtocolList().get(i).getServiceCompanyId())) {
                    Toast.makeText(getActivity(), "协议书信息" + (i + 1) + "外协单位不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }

        QUtils.out("清障监管提交数据"+new Gson().toJson(spotOperationSBean));

        // The loading view is closed in onFinish once the request completes; if building the JSON
        // fails, the catch closes it instead, because no callback was registered.
        openLoading(binding.getRoot());
        try {
            // The bean is serialized with Gson and re-parsed into a JSONObject, the form the Post
            // call takes.
            JSONObject json1 = new JSONObject(new Gson().toJson(spotOperationSBean));
            getHttp.getInstance().Post(getHttp.CREATEVENT, json1, getActivity(), new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String body = response.body();
                    QUtils.out("清障事案提交" + body);
                    try {
                        JSONObject object = new JSONObject(body);
                        int code = object.getInt("code");
                        // Code 0 means success: show a toast and finish the host activity. Any
                        // other code, or a body that is not JSON, goes to the shared error
                        // handler.
                        if (code != 0) {
                            getHttp.getInstance().error(response, getActivity());
                        } else {
                            Toast.makeText(getActivity(), "清障事案添加成功", Toast.LENGTH_SHORT).show();
                            getActivity().finish();
                        }
                    } catch (JSONException e) {
                        getHttp.getInstance().error(response, getActivity());
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    getHttp.getInstance().error(response, getActivity());
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    closeLoading(binding.getRoot());
                }
            });
        } catch (JSONException e) {
            closeLoading(binding.getRoot());
            throw new RuntimeException(e);
        }
    }
}
