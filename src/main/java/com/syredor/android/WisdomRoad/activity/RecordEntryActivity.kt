/*
 * The entry screen for recording events. It puts the stored bearer token into the shared request
 * headers and asks for location, camera, audio and storage permissions. It also lays the
 * event-type icons out in a two-column grid and opens the list of recorded events from a separate
 * panel. When a recording activity started from an icon returns OK with a non-empty patrolid, this
 * screen copies the event fields into its own result and closes, so its caller receives them.
 */
package com.syredor.android.WisdomRoad.activity

import android.content.Context
import android.content.Intent
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.recordevent.activity.RecordEventListActivity
import com.example.recordevent.base.BaseActivity
import com.example.recordevent.common.ui.GridLayoutMarginDecoration
import com.example.recordevent.common.util.ResUtils
import com.example.recordevent.common.util.StatusBarUtils
import com.example.recordevent.network.NetworkClient
import com.example.woodenfish.qutils.utils.YLSFUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.syredor.android.WisdomRoad.R
import com.syredor.android.WisdomRoad.utils.QUtils
import com.syredor.android.WisdomRoad.utils.UpdateUtils

class RecordEntryActivity : BaseActivity() {
    override val layoutResId: Int = R.layout.activity_record_entry

    override fun attachPresenters() {
    }

    override fun detachPresenters() {
    }

    override fun attachModules() {
        initNetwork()
    }

    override fun detachModules() {
    }

    override fun initSystemUI() {
        setSwipeBackEnable(false)
        StatusBarUtils.setDarkTransparentStatusBar(window)
        requestPermissions()
    }

    private fun requestPermissions(){
        // All permission groups go in one request. Both callbacks are empty, so the screen behaves
        // the same whether the permissions are granted or denied.
        XXPermissions.with(this)
            .permission(Permission.ACCESS_COARSE_LOCATION,Permission.ACCESS_FINE_LOCATION)
            .permission(Permission.CAMERA)
            .permission(Permission.RECORD_AUDIO)
            .permission(*Permission.Group.STORAGE)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {

                }
                override fun onDenied(permissions: MutableList<String>, never: Boolean) {

                }
            })
    }
    private fun checkUpdate(){
        UpdateUtils.update(this,true)
    }

    override fun initViews() {
        findViewById<TextView>(R.id.tvTitle).text = "事件录入"
        findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            finish()
        }
        initIconList()
        findViewById<FrameLayout>(R.id.entry_list).setOnClickListener {
            val intent = Intent(this, RecordEventListActivity::class.java)
            startActivity(intent)
        }
        QUtils.getInstance().checkAppPositionInfomation(this)
    }

    private fun initNetwork() {
        val sp = application.getSharedPreferences("user_info_config", Context.MODE_PRIVATE)
        // A missing token falls back to the empty default.
        NetworkClient.addOrUpdateCommonRequestHeader("Authorization", "Bearer ${sp.getString("userToken", "")}")
    }


    /**
     * The two columns must match the span count of 2 given to itemDecoration below, so change the
     * two together.
     */
    private val iconLayoutManager = GridLayoutManager(this, 2)

    private val iconAdapter = IconAdapter()

    /**
     * The four margin arguments all use the _7dp dimension converted to pixels through ResUtils.
     */
    private val itemDecoration = GridLayoutMarginDecoration(
        2,
        with(ResUtils) { R.dimen._7dp.dimenPx },
        with(ResUtils) { R.dimen._7dp.dimenPx },
        with(ResUtils) { R.dimen._7dp.dimenPx },
        with(ResUtils) { R.dimen._7dp.dimenPx },
        true,
        true
    )


    private fun initIconList() {
        // When YLSFUtils reports type "2", no adapter is attached and the grid stays empty. The
        // layout manager and decoration are still installed below.
        if(YLSFUtils.isYLSFType(this)!="2"){
            findViewById<RecyclerView>(R.id.rv).adapter = iconAdapter
        }
        findViewById<RecyclerView>(R.id.rv).isNestedScrollingEnabled = false
        findViewById<RecyclerView>(R.id.rv).layoutManager = iconLayoutManager
        findViewById<RecyclerView>(R.id.rv).addItemDecoration(itemDecoration)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK reply to the requestCode that IconAdapter passed is handled. A cancelled or
        // unrelated result leaves this screen open.
        if(requestCode==this.requestCode&&resultCode==RESULT_OK){
            // Each extra falls back to an empty string, so a missing value is relayed as empty
            // rather than null.
            val patrolid=data?.getStringExtra("patrolid")?:""
            val evtId=data?.getStringExtra("evtId")?:""
            val evtType=data?.getStringExtra("evtType")?:""
            val lon=data?.getStringExtra("lon")?:""
            val lat=data?.getStringExtra("lat")?:""
            // A reply without a patrolid is ignored and the screen stays open. Otherwise the five
            // fields are relayed unchanged to this activity's caller before finishing.
            if(patrolid.length>0){
                val intent=Intent()
                intent.putExtra("evtId",evtId)
                intent.putExtra("evtType",evtType)
                intent.putExtra("patrolid",patrolid)
                intent.putExtra("lon",lon)
                intent.putExtra("lat",lat)
                setResult(RESULT_OK,intent)
                finish()
            }
        }
    }
}
