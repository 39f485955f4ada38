/*
 * Searches monitored businesses within the user's organisation and shows them in a paged list. The
 * search button and pull-to-refresh both restart at page 1 and replace the list, while scrolling
 * to the last row raises the page and appends. All three go through initNetRespon, which reads the
 * shared PARAMS fields and ORGID. The organisation id and token are read from local storage and
 * decoded before each use.
 */
package com.sysavio.enforcement.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.sysavio.enforcement.R;
import com.sysavio.enforcement.common.Constant;
import com.sysavio.enforcement.common.Encoder;
import com.sysavio.enforcement.common.Utils;
import com.sysavio.enforcement.model.MonitorListBean;
import com.sysavio.enforcement.ui.adapter.PlayerMonitorListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttps.IBeanCallBack;
import okhttps.OKHttp3Task;

public class PlayerMonitorActivity extends Activity {
    private Button mButton;
    private EditText mEditText;
    private ListView mListView;
    private String edit;
    private PlayerMonitorListAdapter mAdapter;
    /**
     * Backing list shared with mAdapter. It is cleared and refilled in place, so the adapter sees
     * changes after notifyDataSetChanged.
     */
    private List<MonitorListBean.ListObjectBean> mList;
    private String PARAMS_ENTERNAME;
    private String PARAMS_IPADDRESS;
    private String PARAMS_LICNO;
    private int PARAMS_SIZE;
    /**
     * Current page. Every call to initNetRespon stores its page here, and load-more raises it by
     * one before requesting.
     */
    private int PARAMS_PAGE;
    private TextView textRefrush;
    private String ORGID;
    private SwipeRefreshLayout refresh_layout = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.playermonitor_activity);
        initView();
        // initView must run first, because initAdapter uses mListView and initlistener uses
        // mButton and refresh_layout. initData sends the first request only after the list and
        // adapter exist.
        initAdapter();
        initData();
        initlistener();
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        mList = new ArrayList<>();
        mAdapter = new PlayerMonitorListAdapter(this, mList);
        // The footer counts in getCount, so the bottom check in the scroll listener is true when
        // the footer is the last visible row.
        mListView.addFooterView(getfootView());
        mListView.setFooterDividersEnabled(false);
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            //滚动状态改变时调用
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // 判断是否滚动到底部
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
                    //加载更多功能的代码
                    PARAMS_PAGE++;
                    // With ten rows plus the footer, getCount is 11, so an idle stop with position
                    // 10 visible requests the next page and appends it. The page is raised even if
                    // that page turns out empty.
                    initNetRespon(PARAMS_ENTERNAME, PARAMS_PAGE, true);
                    // Stops the refresh spinner at once, while the load-more request is still in
                    // flight.
                    refresh_layout.setRefreshing(false);
                }
            }

            //滚动时一直调用
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {

            }
        });
        mListView.setAdapter(mAdapter);
    }

    /**
     * 列表底部“没有更多了”视图
     */
    private View getfootView() {
        View view = LayoutInflater.from(this).inflate(R.layout.footview, null);
        textRefrush = (TextView) view.findViewById(R.id.footview_tv);

        textRefrush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(PlayerMonitorActivity.this, "没有更多了亲", Toast.LENGTH_SHORT).show();

            }
        });
        return view;
    }

    /**
     * 初始化监听事件
     */
    private void initlistener() {
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed text replaces the stored name, so later refreshes and load-more
                // requests also search with it.
                edit = mEditText.getEditableText().toString().trim();
                PARAMS_ENTERNAME = edit;
                PARAMS_PAGE = 1;
                initNetRespon(PARAMS_ENTERNAME, PARAMS_PAGE, false);
            }
        });
        refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh_layout.setRefreshing(true);
                PARAMS_PAGE = 1;
                initNetRespon(PARAMS_ENTERNAME, PARAMS_PAGE, false);
            }
        });
    }

    /**
     * 初始化获取网络相应
     */
    private void initData() {
        //读取本地保存的ORGID并解密
        ORGID = Encoder.decode(Constant.SERCRET_KEY, Utils.read(this, "userorgid"));
        Log.e("ddsfec", ORGID);
        // Sets each text filter to a single space and the page size to 10 before the first
        // request.
        initParams();
        PARAMS_PAGE = 1;
        //获取网络数据
        initNetRespon(PARAMS_ENTERNAME, PARAMS_PAGE, false);

    }

    /**
     * 初始化请求参数
     */
    private void initParams() {
        PARAMS_ENTERNAME = " ";
        PARAMS_IPADDRESS = " ";
        PARAMS_LICNO = " ";
        PARAMS_SIZE = 10;
        PARAMS_PAGE = 1;
    }

    /**
     * 初始化布局控件
     */
    private void initView() {
        mButton = (Button) findViewById(R.id.player_monitor_search_btn);
        mEditText = (EditText) findViewById(R.id.player_monitor_edit);
        mListView = (ListView) findViewById(R.id.player_monitor_lv);
        refresh_layout = (SwipeRefreshLayout) findViewById(R.id.playermonitor_refresh);
        // The four arguments set the spinner's cycling colours, alternating between two colours.
        refresh_layout.setColorScheme(R.color.color1, R.color.color2, R.color.color1, R.color.color2);
    }


    /**
     * 获取网络数据
     */
    private void initNetRespon(String entername, int page, final Boolean loadmore) {
        // Stores the page so the next load-more continues from it.
        PARAMS_PAGE = page;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("entname", entername);
        params.put("ipaddress", PARAMS_IPADDRESS);
        params.put("licno", PARAMS_LICNO);
        params.put("size", PARAMS_SIZE + "");
        params.put("currentPage", page + "");
        params.put("orgid", ORGID);
        // The token is read from the "userinfo" preferences and decoded with the same key as the
        // organisation id, on every request.
        params.put("token", Encoder.decode(Constant.SERCRET_KEY,getSharedPreferences("userinfo",Context.MODE_APPEND).getString("token","")));
        // The task parses the response into MonitorListBean; success receives both the raw text
        // and the parsed bean.
        OKHttp3Task.newInstance(params, getMainLooper()).responseBean(Constant.URL_POST_PLAYER_MONITORING_INFO, new IBeanCallBack<MonitorListBean>() {
            @Override
            public void fail(String errorCause) {
                // Failure also stops the spinner, so pull-to-refresh works again.
                refresh_layout.setRefreshing(false);
                Toast.makeText(PlayerMonitorActivity.this, R.string.str_get_enterinfo_by_regno_failed, Toast.LENGTH_LONG).show();
            }

            @Override
            public void success(String result, MonitorListBean monitors) {
                if (monitors.isTerminalExistFlag()) {
                    // A new search or refresh replaces the list, while load-more keeps earlier
                    // pages and appends.
                    if (!loadmore) {
                        mList.clear();
                    }
                    mList.addAll(monitors.getListObject());
                    mAdapter.notifyDataSetChanged();
                    refresh_layout.setRefreshing(false);

                } else {
                    // When the terminal flag is false, the list stays as it was and the server's
                    // message is shown.
                    refresh_layout.setRefreshing(false);
                    Toast.makeText(PlayerMonitorActivity.this, monitors.getErrMessage(), Toast.LENGTH_LONG).show();


                }
            }
        });


    }


}
