/*
 * Shows a three-page event list, one RecordEventListFragment per status, with a filter bar for
 * event type, road, start date and end date. The filter values live in companion-object fields, so
 * they outlive any one activity instance. Each filter control writes its field, updates its label
 * and then calls upData, which refreshes only the fragment on the current page. The tab bar and
 * the ViewPager mirror each other, and both keep index pointing at the visible page. Separately,
 * initNetwork chooses a base URL and an auth header for the shared NetworkClient before it
 * prepares RecordEventListApi.
 */
package com.example.recordevent.activity

import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.example.recordevent.R
import com.example.recordevent.base.BaseActivity
import com.bean.NewUserInfoBean
import com.example.recordevent.common.expandTouchArea
import com.example.recordevent.common.ui.CommonTabFragmentShowHidePagerAdapter
import com.utils.NewUserInfoManager
import com.tortetix.lp.module.lpcase.newact.util.QUtils
import com.example.recordevent.common.util.ResUtils.dimenPx
import com.example.recordevent.common.util.StatusBarUtils
import com.example.recordevent.fragment.RecordEventListFragment
import com.example.recordevent.network.NetworkClient
import com.example.recordevent.ui.ListPopWindow
import com.example.woodenfish.qutils.utils.YLSFUtils
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.google.android.material.textview.MaterialTextView
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Calendar

class RecordEventListActivity : BaseActivity() {

    override val layoutResId: Int = R.layout.activity_event_list

    override fun attachPresenters() {
    }

    override fun detachPresenters() {
    }

    /**
     * Network setup runs from this base-class hook, so the URL and headers are set whenever the
     * base class calls attachModules.
     */
    override fun attachModules() {
        initNetwork()
    }

    override fun detachModules() {
    }

    override fun initSystemUI() {
        setSwipeBackEnable(false)
        val window = getWindow()
        StatusBarUtils.setDarkTransparentStatusBar(window)
    }

    override fun initViews() {
        findViewById<TextView>(R.id.tvTitleE).setText("事件列表")
        findViewById<ImageView>(R.id.btnBackE).expandTouchArea(R.dimen._20dp.dimenPx)
        findViewById<ImageView>(R.id.btnBackE).setOnClickListener {
            finish()
        }
        //判断当前登录用户权限
        var userInfoStr = NewUserInfoManager.getUserInfo(this);
        // The stored user JSON is parsed into DataDTO, and only its deptId is used, to set the
        // department filter.
        var data = Gson().fromJson(userInfoStr, NewUserInfoBean.DataDTO::class.java)
        // These two ids take the admin branch and leave deptId empty, so no department is set. Any
        // other value becomes its string form, so a null deptId gives the text "null".
        if (data.deptId == "1" || data.deptId == "9333") {//管理员权限
            deptId = ""
        } else {//维修班组权限
            deptId = "${data.deptId}"
        }

        initTabs()
    }


    /**
     * This is filter state shared across the whole process, where an empty string means unset.
     * onDestroy clears the first four fields but not deptId, which initViews rewrites on each
     * creation.
     */
    companion object {
        var startTime = ""
        var endTime = ""
        var eventType = ""
        var roadId = ""
        var deptId = ""
    }

    /**
     * Exactly one credential header is sent: the other one is removed before the chosen one is
     * added. A YLSF type of "2" sends the YLSF token as "token". Any other value sends
     * "Authorization: Bearer <userToken>", which becomes "Bearer " when the preference is missing.
     * The URL is assigned before prepareApi, which reads it.
     */
    private fun initNetwork() {
        if (YLSFUtils.isYLSFType(this) == "2") { //一路三方环境
            RECORD_EVENT_LIST_BASE_URL = "http://203.0.113.10:18088/ylsf/public/timeAxis/"
            var token = YLSFUtils.getYLSFToken(this)
            NetworkClient.removeCommonRequestHeader("Authorization")
            NetworkClient.addOrUpdateCommonRequestHeader("token", token)
            QUtils.out("一路三方网络初始化")
        } else {
            RECORD_EVENT_LIST_BASE_URL = "http://203.0.113.10:18088/emergency/public/timeAxis/"
            val sp = application.getSharedPreferences("user_info_config", Context.MODE_PRIVATE)
            NetworkClient.removeCommonRequestHeader("token")
            NetworkClient.addOrUpdateCommonRequestHeader("Authorization", "Bearer " + sp.getString("userToken", ""))
            QUtils.out("大脑网络初始化")
        }
        NetworkClient.initHttp()
        NetworkClient.prepareApi(RECORD_EVENT_LIST_BASE_URL, RecordEventListApi::class.java)
    }


    /**
     * The order of fragmentList must match the order of tabs, because page positions and tab
     * positions are used interchangeably. index is the position that upData refreshes.
     */
    val fragmentList = ArrayList<RecordEventListFragment>()
    var index = 0

    //生成TabLayout条目
    private val tabs = arrayListOf<CustomTabEntity>(
            object : CustomTabEntity {
                override fun getTabTitle(): String {
                    return "未确认"
                }

                override fun getTabSelectedIcon(): Int {
                    return R.drawable.icon_not_confirmed_selected
                }

                override fun getTabUnselectedIcon(): Int {
                    return R.drawable.icon_not_confirmed_unselected
                }
            },
            object : CustomTabEntity {
                override fun getTabTitle(): String {
                    return "处理中"
                }

                override fun getTabSelectedIcon(): Int {
                    return R.drawable.icon_processing_selected
                }

                override fun getTabUnselectedIcon(): Int {
                    return R.drawable.icon_processing_unselected
                }
            },
            object : CustomTabEntity {
                override fun getTabTitle(): String {
                    return "已完成"
                }

                override fun getTabSelectedIcon(): Int {
                    return R.drawable.icon_finished_selected
                }

                override fun getTabUnselectedIcon(): Int {
                    return R.drawable.icon_finished_unselected
                }
            }
    )

    /**
     * The year, month and day are read once here, so every date dialog opens on the day initTabs
     * ran, not on the last date picked.
     */
    private fun initTabs() {
        val c = Calendar.getInstance()
        val year = c.get(Calendar.YEAR)
        val month = c.get(Calendar.MONTH)
        val day = c.get(Calendar.DAY_OF_MONTH)


        // Reset clears the four user filters but keeps deptId, restores the placeholder labels,
        // and refreshes the current page once.
        findViewById<TextView>(R.id.tvRight).setOnClickListener {
            startTime = ""
            endTime = ""
            eventType = ""
            roadId = ""

            findViewById<TextView>(R.id.tv_incident).setText("事件类型")
            findViewById<TextView>(R.id.road).setText("所属路线")
            findViewById<MaterialTextView>(R.id.start_time).setText("开始时间")
            findViewById<TextView>(R.id.end_time).setText("结束时间")
            upData()
        }
        //选择事件类型
        findViewById<TextView>(R.id.tv_incident).setOnClickListener {
            // Picking the select-all entry clears eventType and restores the placeholder label.
            // Any other entry stores its code and shows its dictName.
            ListPopWindow.getInstance().openMessageType(
                    this,
                    findViewById<CommonTabLayout>(R.id.tabLayout)
            ) { it ->
                if (it.dictName.equals("选择全部")) {
                    findViewById<TextView>(R.id.tv_incident).setText("事件类型")
                    eventType = ""
                } else {
                    findViewById<TextView>(R.id.tv_incident).setText(it.dictName)
                    eventType = it.code
                }
                upData()
            }
        }
        //所属路线
        findViewById<TextView>(R.id.road).setOnClickListener {
            // This works like the event-type popup: select-all clears roadId, and any other road
            // stores its roadId.
            ListPopWindow.getInstance().openQueryRoadInFomaster(
                    this,
                    findViewById<CommonTabLayout>(R.id.tabLayout)
            ) { it ->
                if (it.roadName.equals("选择全部")) {
                    findViewById<TextView>(R.id.road).setText("所属路线")
                    roadId = ""
                } else {
                    findViewById<TextView>(R.id.road).setText(it.roadName)
                    roadId = it.roadId
                }
                upData()
            }
        }
        //选择开始时间
        findViewById<MaterialTextView>(R.id.start_time).setOnClickListener {
            // monthOfYear is zero-based like Calendar.MONTH, so it goes straight into the
            // Calendar. The label shows only yyyy-MM-dd, while startTime adds 00:00:00 so the
            // filter starts at the beginning of that day.
            val dpd = DatePickerDialog(this, DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                val c = Calendar.getInstance()
                c[Calendar.YEAR] = year
                c[Calendar.MONTH] = monthOfYear
                c[Calendar.DAY_OF_MONTH] = dayOfMonth


                //设置时间格式
                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
                findViewById<MaterialTextView>(R.id.start_time).setText(simpleDateFormat.format(c.time))
                startTime = "${simpleDateFormat.format(c.time)} 00:00:00"
                upData()

            }, year, month, day)

            //取消键清空开始时间
            dpd.setButton(DatePickerDialog.BUTTON_NEGATIVE, "取消"
            ) { dialog, which ->
                findViewById<MaterialTextView>(R.id.start_time).setText("开始时间")
                startTime = ""
                upData()
            }

            dpd.show()
        }
        //选择结束时间
        findViewById<TextView>(R.id.end_time).setOnClickListener {
            val dpd = DatePickerDialog(this, DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                val c = Calendar.getInstance()
                c[Calendar.YEAR] = year
                c[Calendar.MONTH] = monthOfYear
                c[Calendar.DAY_OF_MONTH] = dayOfMonth


                //设置时间格式
                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
                findViewById<TextView>(R.id.end_time).setText(simpleDateFormat.format(c.time))
                // Adding 23:59:59 makes the end filter include the whole chosen day. No check is
                // made that the end comes after the start.
                endTime = "${simpleDateFormat.format(c.time)} 23:59:59"
                upData()

            }, year, month, day)

            //取消键清空结束时间
            dpd.setButton(DatePickerDialog.BUTTON_NEGATIVE, "取消"
            ) { dialog, which ->
                findViewById<TextView>(R.id.end_time).setText("结束时间")
                endTime = ""
                upData()
            }

            dpd.show()
        }


        //生成Fragment条目
        var fragment1 = RecordEventListFragment()
        fragment1.arguments = Bundle().apply {
            putString("type", "0")//0未确认；1处理中；2已完成
        }

        var fragment2 = RecordEventListFragment()
        fragment2.arguments = Bundle().apply {
            putString("type", "1")//0未确认；1处理中；2已完成
        }

        var fragment3 = RecordEventListFragment()
        fragment3.arguments = Bundle().apply {
            putString("type", "2")//0未确认；1处理中；2已完成
        }


        fragmentList.add(fragment1)
        fragmentList.add(fragment2)
        fragmentList.add(fragment3)

        findViewById<CommonTabLayout>(R.id.tabLayout).setTabData(tabs)
        //监听底部菜单切换时
        findViewById<ViewPager>(R.id.vp).setOffscreenPageLimit(3)
        findViewById<ViewPager>(R.id.vp).setAdapter(
                CommonTabFragmentShowHidePagerAdapter(
                        getSupportFragmentManager(),
                        fragmentList
                )
        )

        findViewById<ViewPager>(R.id.vp)
                .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrolled(
                            position: Int,
                            positionOffset: Float,
                            positionOffsetPixels: Int
                    ) {
                    }

                    // Swipes sync the tab indicator and index here. upData depends on index to
                    // target the visible fragment.
                    override fun onPageSelected(position: Int) {
                        findViewById<CommonTabLayout>(R.id.tabLayout)
                                .setCurrentTab(position)
                        index = position
                    }

                    override fun onPageScrollStateChanged(state: Int) {}
                })

        findViewById<CommonTabLayout>(R.id.tabLayout)
                .setOnTabSelectListener(object : OnTabSelectListener {
                    override fun onTabSelect(position: Int) {
                        // A tab tap moves the pager, and the pager's onPageSelected then updates
                        // index.
                        findViewById<ViewPager>(R.id.vp).setCurrentItem(position)
                    }

                    override fun onTabReselect(position: Int) {}
                })
    }

    /**
     * Only the current fragment reloads. The other pages pick up the new filter values only when
     * their own update runs.
     */
    fun upData() {
        fragmentList.get(index).update()
    }

    /**
     * The filters are reset here because companion fields would otherwise carry into the next
     * opening of this screen. The shared popup singleton is also torn down.
     */
    override fun onDestroy() {
        super.onDestroy()
        startTime = ""
        endTime = ""
        eventType = ""
        roadId = ""
        ListPopWindow.getInstance().PopWindowDestroy()
    }
}
