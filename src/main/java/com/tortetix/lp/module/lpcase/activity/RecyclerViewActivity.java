/*
 * Lets the user pick one item from a loss-list tree fetched from the server and returns it to the
 * calling screen. initView wires the views and sends an unfiltered request. Each response with
 * code 0 is wrapped under a synthetic root, flattened depth-first by setupTree into the shared
 * list of Item rows, and shown in the ListView through MyAdapter. Typing queries again by name,
 * but only after one request has succeeded. Picking a row serializes its data as a
 * RoadPayLossListBean.DataDTO with Gson and finishes with result code 10001, along with the
 * itemPosition the activity was started with.
 */
package com.tortetix.lp.module.lpcase.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.tortetix.lp.R;
import com.tortetix.lp.core.http.ApiManager;
import com.tortetix.lp.core.http.OkGoUtils;
import com.tortetix.lp.core.http.OnResultListener;
import com.tortetix.lp.core.util.L;
import com.tortetix.lp.core.util.TextUtil;
import com.tortetix.lp.core.view.tree.LossTreeBean;
import com.tortetix.lp.core.view.tree.TreeAdapter;
import com.tortetix.lp.core.view.tree.TreeNode;
import com.tortetix.lp.module.base.BaseActivity;
import com.tortetix.lp.module.lpcase.bean.RoadPayLossListBean;
import com.tortetix.lp.module.roadpay.adapter.SimpleTreeRecyclerNoCheckAdapter;
import com.tortetix.lp.module.roadpay.adapter.TreeRecyclerAdapter;
import com.tortetix.lp.module.roadpay.bean.Node;
import com.tortetix.lp.module.roadpay.tree.OnTreeNodeClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 树形结构的路赔项选择
 */
public class RecyclerViewActivity extends BaseActivity implements View.OnClickListener {
    EditText edInput;
    LinearLayout llSearch;
    LinearLayout llListEmpty;
    TextView tvEmptyText;
    ImageView ivClean;
    ImageView ivBack;

    private RecyclerView recyclerView;
    private List<Node> mDatas = new ArrayList<Node>();
    private TreeRecyclerAdapter mAdapter;
    //首次加载成功后才允许搜索
    private boolean canSearch = false;
    /**
     * Synthetic root, rebuilt on every successful response; its children are the records parsed
     * from the server.
     */
    private LossTreeBean lossTreeBean;
    private ListView listView;
    /**
     * Flattened rows for the ListView, filled in depth-first order by setupTree and cleared before
     * each rebuild.
     */
    private List<Item> list = new ArrayList<>();

    /**
     * Position read from the starting intent (0 if absent) and echoed back unchanged under the
     * same key in the result intent.
     */
    private int itemPosition;
    //令牌错误后是否已重发过一次
    private boolean tokenRetried = false;


    @Override
    public int initLayout() {
        return R.layout.activity_recycler_view;
    }

    @Override
    public void initView() {

        itemPosition = getIntent().getIntExtra("itemPosition", 0);

        edInput = findViewById(R.id.ed_input);
        edInput = findViewById(R.id.ed_input);
        llSearch = findViewById(R.id.ll_search);
        llListEmpty = findViewById(R.id.ll_list_empty);
        tvEmptyText = findViewById(R.id.tv_empty_text);
        ivClean = findViewById(R.id.iv_clean);
        ivBack = findViewById(R.id.iv_back);
        ivClean.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        listView = (ListView) findViewById(R.id.list_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        //创建一个无复选框的树形结构
        mAdapter = new SimpleTreeRecyclerNoCheckAdapter(recyclerView, this, mDatas, 1,
                R.mipmap.tree_close
                , R.mipmap.tree_open
        );
        // Only a node with no children ends the activity. Its bean is cast to DataDTO, so every
        // leaf given to this adapter must carry that type or the cast throws ClassCastException.
        mAdapter.setOnTreeNodeClickListener(new OnTreeNodeClickListener() {
            @Override
            public void onClick(Node node, int position) {
                //如果当前点击的是最后一层，则可以触发事件，否则的话只是打开层级
                if (node.getChildren().size() == 0) {
                    //叶子节点
                    Intent intent = new Intent();
                    intent.putExtra("itemPosition",itemPosition);
                    RoadPayLossListBean.DataDTO dataBean = (RoadPayLossListBean.DataDTO) node.bean;

                    String json = new Gson().toJson(dataBean);
                    intent.putExtra("json",json);
                    // Result code 10001 and the extras itemPosition and json are the same as in
                    // the ListView path in initData, so the caller gets the same shape whichever
                    // tree was tapped.
                    setResult(10001,intent);
                    finishAty();
                }
            }
        });
        recyclerView.setAdapter(mAdapter);

        edInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field rather than s. Every edit lands here, including programmatic
                // ones such as the clean button's setText("").
                String input = edInput.getText().toString();
                if (!TextUtil.isEmpty(input)) {
                    ivClean.setVisibility(View.VISIBLE);
                    llListEmpty.setVisibility(View.GONE);
                    // canSearch stays false until the first code-0 response, so text typed while
                    // the initial load is pending sends no request and is not queued.
                    if (canSearch) {
                        getRoadPayDetailList(input);
                    }
                } else {//搜索框为空时，显示空列表提示
                    // Empty text sends no new request, so the ListView adapter is left as it was,
                    // under whatever the empty hint shows.
                    ivClean.setVisibility(View.GONE);
                    llListEmpty.setVisibility(View.VISIBLE);
                }
            }
        });

        // Initial request with an empty name; its success is what enables searching.
        getRoadPayDetailList("");
    }

    /**
     * Each keystroke with non-empty text sends its own GET to the loss-list endpoint, with name
     * set to the text and the version tag v1. Each successful code-0 response rebuilds the list,
     * so the last one to arrive decides what is shown.
     */
    private void getRoadPayDetailList(String search) {
        //接口参数封装
        final Map<String, Object> map = new HashMap<>();
        map.put("name",search);
        OkGoUtils.getInstance()
                .Get(ApiManager.GET_LOSS_LIST, null, map, "v1", new OnResultListener() {
                    @Override
                    public void onLoading() {
                        super.onLoading();
                    }

                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        // Any response that reaches onSuccess re-arms the single token retry, even
                        // one whose code is not 0.
                        tokenRetried = false;
                        JsonParser parser = new JsonParser();  //创建JSON解析器
                        // The body is expected to be a JSON object with a numeric code field. 0 is
                        // the only code treated as success; any other value shows the empty hint.
                        JsonObject json = (JsonObject) parser.parse(data);  //创建JsonObject对象
                        int code = json.get("code").getAsInt();

                        if (code == 0) {
                            llListEmpty.setVisibility(View.GONE);
                            // Set only here, so searching unlocks after the first code-0 response
                            // and then stays unlocked.
                            canSearch = true;
                            lossTreeBean = new LossTreeBean();
                            lossTreeBean.setName("路赔项列表");
                            try {
                                JSONTokener jsonParser = new JSONTokener(data);
                                // 此时还未读取任何json文本，直接读取就是一个JSONObject对象。
                                // 如果此时的读取顺序不对，会报错
                                JSONObject person = (JSONObject) jsonParser.nextValue();
                                // 接下来的就是JSON对象的操作了
                                String records = person.getString("records");

                                // The records value is read as a string and handed to Gson as JSON
                                // text for a list of LossTreeBean. The body is parsed a second
                                // time here, with org.json instead of Gson.
                                List<LossTreeBean> ps = new Gson().fromJson(records, new TypeToken<List<LossTreeBean>>() {
                                }.getType());

                                // The parsed records become children of the root, so setupTree
                                // gives the root level 1 and each record level 2.
                                lossTreeBean.setChildren(ps);
                                initData(lossTreeBean);

                            } catch (Exception e) {
                                // A failure while extracting or mapping records leaves the
                                // previous adapter in place and shows the empty hint, even though
                                // canSearch has already been set to true.
                                L.d(e.getMessage());
                                e.printStackTrace();
                                llListEmpty.setVisibility(View.VISIBLE);
                            }
                        } else {
                            llListEmpty.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(String data) {
                        // onError and onErrorNet only defer to the base listener and change
                        // nothing on screen here.
                        super.onError(data);
                    }

                    @Override
                    public void onErrorNet() {
                        super.onErrorNet();
                    }

                    @Override
                    public void onErrorToken() {
                        super.onErrorToken();
                        // On a token error the same search is sent again once; a further token
                        // error before the next successful response is not retried.
                        if (!tokenRetried) {
                            tokenRetried = true;
                            getRoadPayDetailList(search);
                        }
                    }
                });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.iv_clean:
                // Clearing the text triggers afterTextChanged with empty input, which hides the
                // clean icon and shows the empty hint.
                edInput.setText("");
                break;
        }
    }

    /**
     * 初始化树
     */
    private void initData(LossTreeBean orgsBean) {
        list.clear(); //避免重复叠加
        // The root starts at level 1 with parent id 0; each recursion step adds one level.
        setupTree(orgsBean, 1, 0);
        // A new adapter is built on every call and replaces whatever the ListView showed before.
        MyAdapter adapter = new MyAdapter(list); //设置数据源
        // Unlike the RecyclerView path, the DataDTO here is rebuilt from the Item field by field.
        // Only the eleven fields set below reach the caller; level, pId and isExpand do not.
        adapter.setOnInnerItemClickListener(new TreeAdapter.OnInnerItemClickListener<Item>() {
            @Override
            public void onClick(Item node) {
                L.d("Hy", node.toString());
                Intent intent = new Intent();

                intent.putExtra("itemPosition",itemPosition);
                RoadPayLossListBean.DataDTO dataBean = new RoadPayLossListBean.DataDTO();
                dataBean.setId(node.id);
                dataBean.setName(node.name);
                dataBean.setCommit(node.commit);
                dataBean.setUnit(node.unit);
                dataBean.setPrice(node.price);
                dataBean.setParentId(node.parentId);
                dataBean.setParentName(node.parentName);
                dataBean.setDamage(node.damage);
                dataBean.setThreshold(node.threshold);
                dataBean.setValue(node.value);
                dataBean.setIsZdyPrice(node.isZdyPrice);

                String json = new Gson().toJson(dataBean);
                intent.putExtra("json",json);
                setResult(10001,intent);
                finishAty();
            }
        });
        listView.setAdapter(adapter);
    }

    /**
     * 递归遍历数据，为每条数据设置Expand值
     */
    private void setupTree(LossTreeBean orgsBean, int level, int parentId) {
        // A node whose children list is null becomes a row with isExpand false. Any non-null list,
        // even an empty one, gives isExpand true and recursion over its entries.
        if (orgsBean.getChildren() == null) {
            Item item = new Item(orgsBean.getId(), parentId, level, false,
                    orgsBean.getName(), orgsBean.getCommit(), orgsBean.getUnit(),
                    orgsBean.getPrice(), orgsBean.getParentId(),
                    orgsBean.getParentName(), orgsBean.getDamage(),
                    orgsBean.getThreshold(), orgsBean.getValue(),orgsBean.getIsZdyPrice());
            list.add(item);
        } else {
            Item item = new Item(orgsBean.getId(), parentId, level, true,
                    orgsBean.getName(), orgsBean.getCommit(), orgsBean.getUnit(),
                    orgsBean.getPrice(), orgsBean.getParentId(),
                    orgsBean.getParentName(), orgsBean.getDamage(),
                    orgsBean.getThreshold(), orgsBean.getValue(),orgsBean.getIsZdyPrice());
            list.add(item);
            // Rows are added parent before children. Example: a root with records A and B, where A
            // has child A1, gives root (level 1, pId 0), A (2, root id), A1 (3, A id), B (2, root
            // id). pId is the tree parent's id, while the Item's parentId keeps the bean's own
            // value.
            for (int i = 0; i < orgsBean.getChildren().size(); i++) {
                setupTree(orgsBean.getChildren().get(i), level + 1, orgsBean.getId());
            }
        }
    }


    /**
     * Multiplies dp by the screen density and adds 0.5 before truncating, which rounds to the
     * nearest pixel. Example: 12 dp at density 2.625 gives 31.5 + 0.5 = 32.
     */
    public int dip2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 创建适配器
     */
    private class MyAdapter extends TreeAdapter<Item> {

        MyAdapter(List<Item> nodes) {
            super(nodes);
        }

        @Override
        public int getViewTypeCount() {
            // Adds one view type to the base count; getItemViewType below returns only 0 or 1.
            return super.getViewTypeCount() + 1;
        }

        /**
         * 判断节点：有子节点为1，否则为0
         */
        @Override
        public int getItemViewType(int position) {
            Item item = (Item) getItem(position);
            return item.hasChild() ? 1 : 0;
        }

        /**
         * 创建视图
         */
        @Override
        protected Holder<Item> getHolder(int position) {
            // Type 0, a row without children, gets the leaf layout with a name and an optional
            // remark; type 1 gets the layout with the expand icon.
            if (getItemViewType(position) != 1) {
                return new Holder<Item>() {
                    private TextView tv;
                    private TextView tvCommit;

                    @Override
                    protected void setData(final Item node) {
                        // The remark is shown only when commit is non-empty and is not the literal
                        // text null. Both branches set the name and the remark visibility, because
                        // setData runs on every bind.
                        if (!TextUtil.isEmpty(node.commit) && !node.commit.equals("null")) {
                            tv.setText(node.name);
                            String commit = "备注：" + node.commit;
                            tvCommit.setText(commit);
                            tvCommit.setVisibility(View.VISIBLE);
                        } else {
                            tv.setText(node.name);
                            tvCommit.setVisibility(View.GONE);
                        }

                        //如果你想直接修改左边距
                        RelativeLayout.LayoutParams params =
                                (RelativeLayout.LayoutParams) tv.getLayoutParams();
                        // Leaf text is indented two steps beyond its level. Example: a level-3
                        // leaf gets (3 + 2) * dip2px(12), i.e. 60 dp in pixels.
                        params.leftMargin = (node.level + 2) * dip2px(12);
                        tv.setLayoutParams(params);

                        //如果你想直接修改左边距
                        RelativeLayout.LayoutParams tvCommitParams =
                                (RelativeLayout.LayoutParams) tvCommit.getLayoutParams();
                        // Same margin as the name, so the remark lines up under it.
                        tvCommitParams.leftMargin = (node.level + 2) * dip2px(12);
                        tvCommit.setLayoutParams(tvCommitParams);
                    }

                    @Override
                    protected View createConvertView() {
                        // Both layouts must place their text and icon views directly in a
                        // RelativeLayout, because setData casts their layout params to
                        // RelativeLayout.LayoutParams.
                        View view = View.inflate(RecyclerViewActivity.this,
                                R.layout.item_loss_tree_list_no_child, null);
                        tv = (TextView) view.findViewById(R.id.tvName);
                        tvCommit = (TextView) view.findViewById(R.id.tvCommit);
                        return view;
                    }
                };
            } else {
                return new Holder<Item>() {
                    private ImageView iv;
                    private TextView tv;

                    @Override
                    protected void setData(Item node) {
                        // setupTree creates these rows with isExpand true, so they first draw the
                        // open icon.
                        if (node.hasChild()) {
                            iv.setBackgroundResource(node.isExpand ?
                                    R.mipmap.tree_open : R.mipmap.tree_close);
                        } else {
                            iv.setBackgroundResource(R.mipmap.tree_close);
                        }
                        //如果你想直接修改左边距
                        RelativeLayout.LayoutParams params =
                                (RelativeLayout.LayoutParams) iv.getLayoutParams();
                        // The icon is indented one step less than leaf text. Example: a level-2
                        // parent gets (2 + 1) * dip2px(12), while a level-2 leaf's text gets (2 +
                        // 2).
                        params.leftMargin = (node.level + 1) * dip2px(12);
                        iv.setLayoutParams(params);

                        tv.setText(node.name);
                    }

                    @Override
                    protected View createConvertView() {
                        View view = View.inflate(RecyclerViewActivity.this,
                                R.layout.item_loss_tree_list_has_child, null);
                        iv = (ImageView) view.findViewById(R.id.ivIcon);
                        tv = (TextView) view.findViewById(R.id.tvName);
                        return view;
                    }
                };
            }
        }
    }

    /**
     * 数据实体
     */
    private class Item extends TreeNode<Item> {
        /**
         * These fields hold LossTreeBean values and are copied one-to-one into DataDTO when a row
         * is picked.
         */
        public String name;
        public String commit;
        public String unit;
        public String price;
        public int parentId;
        public String parentName;
        public String damage;
        public int threshold;
        public int value;
        private int isZdyPrice;


        /**
         * id, pId, level and isExpand go to TreeNode; the remaining arguments are stored as given.
         */
        Item(int id, int pId, int level, boolean isExpand, String tvName, String commit,
             String unit, String price, int parentId, String parentName, String damage, int threshold, int value,int isZdyPrice) {
            super(id, pId, level, isExpand);
            this.name = tvName;
            this.commit = commit;
            this.unit = unit;
            this.price = price;
            this.parentId = parentId;
            this.parentName = parentName;
            this.damage = damage;
            this.threshold = threshold;
            this.value = value;
            this.isZdyPrice = isZdyPrice;
        }

        @Override
        public String toString() {
            // Used for the debug log when a row is picked. Leaves out level, isExpand and
            // isZdyPrice.
            return "Item{" +
                    "name='" + name + '\'' +
                    ", commit='" + commit + '\'' +
                    ", unit='" + unit + '\'' +
                    ", price='" + price + '\'' +
                    ", parentId=" + parentId +
                    ", parentName='" + parentName + '\'' +
                    ", damage='" + damage + '\'' +
                    ", threshold=" + threshold +
                    ", value=" + value +
                    ", id=" + id +
                    ", pId=" + pId +
                    '}';
        }
    }


}
