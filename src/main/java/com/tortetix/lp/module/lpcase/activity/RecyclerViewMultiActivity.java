/*
 * Lets the user pick loss items from a server-supplied tree and returns the choice to the caller
 * with result code 10001, the caller's "itemPosition", and the item or items as Gson JSON under
 * "json". initView binds the views and starts an unfiltered request. A successful response is
 * parsed into a LossTreeBean root, flattened by setupTree into the Item list, and shown in the
 * ListView through MyAdapter. Typing after the first successful load re-sends the request with the
 * text as "name". A single item is returned by a leaf click or an inner item click, while tvSure
 * walks the adapter's tree with loopData and returns every checked leaf as a JSON array.
 */
package com.tortetix.lp.module.lpcase.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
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
import com.tortetix.lp.core.view.tree.MultiTreeAdapter;
import com.tortetix.lp.core.view.tree.MultiTreeNode;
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

public class RecyclerViewMultiActivity extends BaseActivity implements View.OnClickListener
{


    private RecyclerView recyclerView;
    private List<Node> mDatas = new ArrayList<Node>();
    private TreeRecyclerAdapter mAdapter;

    EditText edInput;
    LinearLayout llSearch;
    ImageView ivClean;
    TextView tvEmptyText;
    LinearLayout llListEmpty;

    /**
     * Becomes true after the first response with code 0 and is never reset here. Before that, text
     * changes only toggle the clear icon and the empty view and send no request.
     */
    private boolean canSearch = false;

    ImageView ivBack;
    TextView tvSure;
    private ListView listView;
    private MyAdapter adapter;
    /**
     * Synthetic root of the latest successful load; its children are the parsed records.
     */
    private LossTreeBean lossTreeBean;

    /**
     * Read from the launching intent, defaulting to 0, and put back unchanged into every result
     * intent this screen sets.
     */
    private int itemPosition;
    //令牌错误后是否已重发过一次
    private boolean tokenRetried = false;

    @Override
    public int initLayout() {
        return R.layout.activity_multi_recycler_view;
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
        tvSure = findViewById(R.id.tvSure);
        ivClean.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        tvSure.setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        listView = (ListView) findViewById(R.id.list_view);
        // Both list widgets are bound here, but the loaded tree reaches the screen only through
        // listView in initData.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        //region 设置Adapter
        mAdapter = new SimpleTreeRecyclerNoCheckAdapter(recyclerView, this, mDatas,
                1, R.mipmap.tree_close, R.mipmap.tree_open);
        // Only nodes with no children close the screen; a click on an inner node leaves it open.
        // The node's bean is cast to RoadPayLossListBean.DataDTO, so every leaf given to this
        // adapter must carry that type or the cast throws.
        mAdapter.setOnTreeNodeClickListener(new OnTreeNodeClickListener()
        {
            @Override
            public void onClick(Node node, int position) {
                if (node.getChildren().size() == 0) {
                    Intent intent = new Intent();
                    intent.putExtra("itemPosition", itemPosition);
                    RoadPayLossListBean.DataDTO dataBean = (RoadPayLossListBean.DataDTO) node.bean;
                    Gson gson = new Gson();
                    String json = gson.toJson(dataBean);

                    intent.putExtra("json", json);
                    // Result code 10001 is used by all three return paths in this class: this leaf
                    // click, tvSure and the inner item click.
                    setResult(10001, intent);
                    finishAty();
                }
            }
        });
        //endregion
        recyclerView.setAdapter(mAdapter);

        edInput.addTextChangedListener(new TextWatcher() {
                                           @Override
                                           public void beforeTextChanged(CharSequence s, int start, int count,
                                                                         int after) {
                                           }

                                           @Override
                                           public void onTextChanged(CharSequence s, int start, int before,
                                                                     int count) {
                                           }

                                           @Override
                                           public void afterTextChanged(Editable s) {
                                               // Each change reads the full current text, so a new
                                               // request carries the whole query, not just the
                                               // edited characters.
                                               String input = edInput.getText().toString();
                                               if (!TextUtil.isEmpty(input)) {
                                                   ivClean.setVisibility(View.VISIBLE);
                                                   llListEmpty.setVisibility(View.GONE);
                                                   // Searching here happens on the server: every
                                                   // non-empty edit sends a new request once canSearch
                                                   // is true.
                                                   if (canSearch) {
                                                       getRoadPayDetailList(input);
                                                   }
                                               } else {
                                                   // Clearing the text sends no request, so the last
                                                   // loaded tree stays in the ListView while the empty
                                                   // view is shown.
                                                   ivClean.setVisibility(View.GONE);
                                                   llListEmpty.setVisibility(View.VISIBLE);
                                               }
                                           }
                                       }
        );

        // The initial load sends an empty name, and its success is what turns on canSearch.
        getRoadPayDetailList("");
    }

    /**
     * Sends a GET with the search text as "name" and an empty "orgId". On code 0, the "records"
     * array becomes the children of a fresh root and replaces the list via initData. A non-zero
     * code or a parse failure shows the empty view and leaves the previous list in place. Message
     * and network errors only run the base listener handlers.
     */
    private void getRoadPayDetailList(String search) {



        Map<String, Object> map = new HashMap<>();
        map.put("name", search);
        map.put("orgId", "");
        OkGoUtils.getInstance().Get(ApiManager.GET_LOSS_LIST, null, map, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                tokenRetried = false;
                // Gson reads only "code" here; the body is parsed a second time with org.json
                // below to get "records".
                JsonObject jsonObject = (JsonObject) new JsonParser().parse(json);
                int code = jsonObject.get("code").getAsInt();
                if (code == 0) {
                    llListEmpty.setVisibility(View.GONE);
                    canSearch = true;
                    // The synthetic root gets only a name. Its id and other fields keep
                    // LossTreeBean's defaults when setupTree turns it into the level-1 Item.
                    lossTreeBean = new LossTreeBean();
                    lossTreeBean.setName("路赔项列表");
                    try {
                        JSONTokener jsonParser = new JSONTokener(json);
                        JSONObject response = (JSONObject) jsonParser.nextValue();
                        // The "records" value is taken as text and parsed by Gson into a
                        // List<LossTreeBean>. A missing key or malformed JSON throws and lands in
                        // the catch below.
                        String records = response.getString("records");
                        Gson gson = new Gson();
                        List<LossTreeBean> children = gson.fromJson(records, new TypeToken<List<LossTreeBean>>() {
                        }.getType());
                        lossTreeBean.setChildren(children);
                        initData(lossTreeBean);
                    } catch (Exception ex) {
                        // A failure here happens before initData, so the old adapter stays and
                        // only the empty view is shown.
                        L.d(ex.getMessage());
                        ex.printStackTrace();
                        llListEmpty.setVisibility(View.VISIBLE);
                    }
                } else {
                    llListEmpty.setVisibility(View.VISIBLE);

                }


            }

            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // On a token error the same search is sent again once; a further token error
                // before the next successful response is not retried.
                if (!tokenRetried) {
                    tokenRetried = true;
                    getRoadPayDetailList(search);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finishAty();
        } else if (id == R.id.iv_clean) {
            // Emptying the field runs afterTextChanged with empty input, which hides the clear
            // icon and shows the empty view without sending a request.
            edInput.setText("");
        }else if (id == R.id.tvSure) {
            // adapter is only set once initData has run; a tap on tvSure before a successful load
            // is ignored.
            if (adapter == null) {
                return;
            }
            // The selection is gathered from the adapter's tree, starting at its top-level nodes,
            // not from the flat list.
            List<Item> showNodes = adapter.firstLevelNodes;
            loopData(showNodes);
            Intent intent = new Intent();
            intent.putExtra("itemPosition", itemPosition);
            // The whole collected list is serialised as a JSON array, which is empty when no leaf
            // is checked. The result is returned either way.
            String json = new Gson().toJson(roadPayList);
            intent.putExtra("json", json);
            setResult(10001, intent);
            finishAty();
        }
    }

    /**
     * Collects the checked leaves found by loopData for the tvSure result.
     */
    private List<RoadPayLossListBean.DataDTO> roadPayList = new ArrayList<>();

    /**
     * Depth-first walk: a node with children is never added itself, only recursed into, and a leaf
     * is copied field by field into a new DataDTO only when isChecked. Example: top node A with
     * children A1 (checked) and A2, followed by leaf B (checked), gives [A1, B] in that order.
     */
    private void loopData(List<Item> showNodes){
        for (Item showNode : showNodes) {
            if (showNode.hasChild()){
                List<Item> childNodes = showNode.childNodes;
                loopData(childNodes);
            }else {
                if (showNode.isChecked){
                    RoadPayLossListBean.DataDTO dataBean = new RoadPayLossListBean.DataDTO();
                    dataBean.setId(showNode.id);
                    dataBean.setName(showNode.name);
                    dataBean.setCommit(showNode.commit);
                    dataBean.setUnit(showNode.unit);
                    dataBean.setPrice(showNode.price);
                    dataBean.setParentId(showNode.parentId);
                    dataBean.setParentName(showNode.parentName);
                    dataBean.setDamage(showNode.damage);
                    dataBean.setThreshold(showNode.threshold);
                    dataBean.setValue(showNode.value);
                    dataBean.setIsZdyPrice(showNode.isZdyPrice);
                    roadPayList.add(dataBean);
                    L.d("--" + showNode.toString());
                }
            }
        }
    }

    /**
     * Flat pre-order list of every node built by setupTree; it is the data handed to MyAdapter.
     */
    private List<Item> list = new ArrayList<>();

    /**
     * Rebuilds list from scratch and installs a new adapter, so each successful load or search
     * replaces all Items. Every node starts unchecked, and branches start expanded.
     */
    private void initData(LossTreeBean orgsBean) {
        list.clear();
        setupTree(orgsBean, 1, 0);
        adapter = new MyAdapter(list);
        //        checkbox点击事件回调
        adapter.setOnInnerItemClickListener(new MultiTreeAdapter.OnInnerItemClickListener<Item>() {
            @Override
            public void onClick(Item node) {
                L.d("Hy", node.toString());
                Intent intent = new Intent();
                intent.putExtra("itemPosition", itemPosition);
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

                Gson gson = new Gson();
                String json = gson.toJson(dataBean);
                intent.putExtra("json", json);
                setResult(10001, intent);
                finishAty();
            }
        });
        listView.setAdapter(adapter);
    }

    /**
     * Pre-order flattening: a node is appended before its children, which get level + 1 and this
     * node's id as pId. A null children list makes a leaf (isExpand false), and any non-null list,
     * even an empty one, makes an expanded branch. Example: root R with children A (children [A1])
     * and B (null) yields R at level 1 with pId 0, then A at level 2, A1 at level 3 with pId A's
     * id, and B at level 2.
     */
    private void setupTree(LossTreeBean orgsBean, int level, int parentId) {
        if (orgsBean.getChildren() == null) {
            Item item = new Item(orgsBean.getId(), parentId, level, false, false, orgsBean.getName(),
                    orgsBean.getCommit(), orgsBean.getUnit(), orgsBean.getPrice(),
                    orgsBean.getParentId(), orgsBean.getParentName(), orgsBean.getDamage(),
                    orgsBean.getThreshold(), orgsBean.getValue(), orgsBean.getIsZdyPrice());
            list.add(item);
        } else {
            Item item = new Item(orgsBean.getId(), parentId, level, true, false, orgsBean.getName(),
                    orgsBean.getCommit(), orgsBean.getUnit(), orgsBean.getPrice(),
                    orgsBean.getParentId(), orgsBean.getParentName(), orgsBean.getDamage(),
                    orgsBean.getThreshold(), orgsBean.getValue(), orgsBean.getIsZdyPrice());
            list.add(item);
            for (int i = 0; i < orgsBean.getChildren().size(); i++) {
                setupTree(orgsBean.getChildren().get(i), level + 1, orgsBean.getId());
            }
        }
    }

    /**
     * Multiplies dp by the screen density and adds 0.5 before the int cast, which rounds positive
     * values to the nearest pixel. For example, 13dp at density 2.75 is 35.75 + 0.5 = 36.25,
     * giving 36px.
     */
    public  int dip2px( float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Uses two row layouts, chosen per position from hasChild(): branch rows with an expand icon
     * and leaf rows with a checkbox.
     */
    private class MyAdapter extends MultiTreeAdapter<Item> {
        MyAdapter(List<Item> data) {
            super(data);
        }

        @Override
        public int getViewTypeCount() {
//            super加1，即是两种item
            return super.getViewTypeCount() + 1;
        }

        //        根据是否有子节点，进行type切换
        @Override
        public int getItemViewType(int position) {
            // 1 marks a branch and 0 a leaf. As the ListView contract requires, both values must
            // stay below getViewTypeCount.
            if (((Item) getItem(position)).hasChild()) {
                return 1;
            } else {
                return 0;
            }
        }

        @Override
        protected MultiTreeAdapter.Holder<Item> getHolder(int position) {
//            0为仅仅checkbox
            if (getItemViewType(position) != 1) {
                // In the leaf holder, createConvertView looks up the views once, and setData
                // reuses them for every row bound to that recycled view.
                return new MultiTreeAdapter.Holder<Item>() {
                    private TextView tv;
                    private TextView tvCommit;
                    private CheckBox cbSelectItem;

                    @Override
                    protected void setData(Item node) {
                        // A note line is shown only when commit is non-empty and not the literal
                        // text "null". Otherwise it is hidden, so a reused row does not keep an
                        // earlier note.
                        if (!TextUtil.isEmpty(node.commit) && !node.commit.equals("null")){
                            tv.setText(node.name);
                            tvCommit.setText("备注：" + node.commit);
                            tvCommit.setVisibility(View.VISIBLE);
                        }else {
                            tv.setText(node.name);
                            tvCommit.setVisibility(View.GONE);
                        }

                        // Indentation grows with depth. At density 2, a level-3 leaf gets a
                        // checkbox margin of 26 * 5 = 130px and a note margin of 30 * 5 = 150px.
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cbSelectItem.getLayoutParams();   // 获取 CheckBox 布局参数
                        params.leftMargin = dip2px(13f) * (node.level + 2);   //将 dip 转换成像素并赋值
                        cbSelectItem.setLayoutParams(params);

                        RelativeLayout.LayoutParams paramsCommit = (RelativeLayout.LayoutParams) tvCommit.getLayoutParams();   // 获取 TextView 布局参数
                        paramsCommit.leftMargin = dip2px(15f) * (node.level + 2);   //将 dip 转换成像素并赋值
                        tvCommit.setLayoutParams(paramsCommit);

                        // The check state is set on every bind because the row view is reused
                        // across positions.
                        cbSelectItem.setChecked(node.isChecked);
                    }

                    @Override
                    protected View createConvertView() {
                        View view = View.inflate(RecyclerViewMultiActivity.this, R.layout.item_multi_loss_tree_list_no_child, null);
                        tv = (TextView) view.findViewById(R.id.tvName);
                        tvCommit = (TextView) view.findViewById(R.id.tvCommit);
                        cbSelectItem = (CheckBox) view.findViewById(R.id.cbSelectItem);
                        return view;
                    }
                };
            } else {
                return new MultiTreeAdapter.Holder<Item>() {
                    private ImageView iv;
                    private TextView tv;

                    @Override
                    protected void setData(Item node) {
                        if (node.hasChild()) {
                            iv.setBackgroundResource(node.isExpand ? R.mipmap.tree_open : R.mipmap.tree_close);
                        } else {
                            iv.setBackgroundResource(R.mipmap.tree_close);
                        }
                        // At density 2, a level-2 branch icon gets 24 * 3 = 72px of left margin.
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv.getLayoutParams();   // 获取 ImageView 布局参数
                        params.leftMargin = dip2px(12f) * (node.level + 1);   //将 dip 转换成像素并赋值
                        iv.setLayoutParams(params);
                        tv.setText(node.name);
                    }

                    @Override
                    protected View createConvertView() {
                        View view = View.inflate(RecyclerViewMultiActivity.this, R.layout.item_multi_loss_tree_list_has_child, null);
                        iv = (ImageView) view.findViewById(R.id.ivIcon);
                        tv = (TextView) view.findViewById(R.id.tvName);
                        return view;
                    }
                };
            }
        }
    }

    /**
     * A tree node for MyAdapter that carries the loss fields later copied into DataDTO. pId is the
     * tree parent's id assigned by setupTree, while parentId and parentName are copied from the
     * server bean and play no part in the tree structure here.
     */
    private class Item extends MultiTreeNode<Item> {
        Item(int id, int pId, int level, boolean isExpand, boolean isChecked, String name, String commit, String unit, String price, int parentId, String parentName, String damage, int threshold, int value, int isZdyPrice) {
            super(id, pId, level, isExpand, isChecked);
            this.name = name;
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
         * Includes childNodes, so logging a branch prints its whole subtree recursively.
         */
        @Override
        public String toString() {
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
                    ", level=" + level +
                    ", isExpand=" + isExpand +
                    ", isChecked=" + isChecked +
                    ", childNodes=" + childNodes +
                    '}';
        }
    }
}
