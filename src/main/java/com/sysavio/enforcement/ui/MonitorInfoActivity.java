/*
 * Shows one licensed business's details, looked up by the licence number that the starting intent
 * carries under "regno". onCreate creates empty lists, finds the views and binds three adapters to
 * those same lists, then sends one signed request. The success callback parses the JSON into
 * MontorDetailBean, fills the lists in place and notifies the adapters, so each adapter must keep
 * wrapping the list object it was given. A failed request, or a response whose terminal flag is
 * false, only shows a toast.
 */
package com.sysavio.enforcement.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.sysavio.enforcement.R;
import com.sysavio.enforcement.common.HttpPostUtil;
import com.sysavio.enforcement.model.Bean;
import com.sysavio.enforcement.model.MontorDetailBean;
import com.sysavio.enforcement.ui.adapter.Monitor_CretAdapter;
import com.sysavio.enforcement.ui.adapter.RenYuanGDAdapter;
import com.sysavio.enforcement.ui.adapter.RenYuanfrrAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttps.IOkCallBack;
import okhttps.OKHttp3Task;

public class MonitorInfoActivity extends Activity {
    private ListView mListView_info;
    private ImageView mImageView;
    private TextView mLevel;
    private ListView mGridView1;
    private ListView mGridView2;
    private Context mContext;
    private String regno;
    /**
     * Label/value rows for the details list. The same instance is given to infoAdapter, so it is
     * filled in place and never replaced.
     */
    private List<Bean> info;
    private Monitor_CretAdapter infoAdapter;
    private RenYuanfrrAdapter mGVAdapter2;
    private RenYuanGDAdapter mGVAdapter1;
    /**
     * Filled from the response's safe entries and shown by mGVAdapter1.
     */
    private List<MontorDetailBean.SafeBean> safeList;
    /**
     * Filled from the response's fzr entries and shown by mGVAdapter2.
     */
    private List<MontorDetailBean.FzrBean> fzrList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.monitor_info_activicy3);
        // Order matters. initData creates mContext and the lists, and initView finds the
        // ListViews; initAdapter needs both. The request goes last so its callback finds the
        // adapters bound.
        initData();
        initView();
        initAdapter();
        initNetData();

    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        infoAdapter = new Monitor_CretAdapter(mContext, info);
        mListView_info.setAdapter(infoAdapter);

        //初始化人员顶岗和责任人的适配器
        mGVAdapter1 = new RenYuanGDAdapter(mContext, safeList);
        mGridView1.setAdapter(mGVAdapter1);

        mGVAdapter2 = new RenYuanfrrAdapter(mContext, fzrList);
        mGridView2.setAdapter(mGVAdapter2);

    }

    private void initlistener() {
    }

    private void initData() {
        mContext = this;
        // Null if the intent has no "regno" extra. The value is sent as the "licno" request
        // parameter.
        regno = getIntent().getStringExtra("regno");
        info = new ArrayList<>();
        //顶岗人员数据
        safeList = new ArrayList<>();
        //负责人数据
        fzrList = new ArrayList<>();

    }

    private void initView() {
        mListView_info = (ListView) findViewById(R.id.monitor_info_lv);
        mImageView = (ImageView) findViewById(R.id.monitor_level_im);
        mLevel = (TextView) findViewById(R.id.monitor_level_tv);
        mGridView1 = (ListView) findViewById(R.id.monitor_info_gv1);
        mGridView2 = (ListView) findViewById(R.id.monitor_info_gv2);
    }

    /**
     * 获取监测详情信息
     */
    private void initNetData() {

        // The timestamp, random nonce and licence number form the signed map. The signature is
        // added only after signing, so it is not part of its own input.
        String timestamp = HttpPostUtil.getUnixtime();
        String nonce = HttpPostUtil.getRandomStr();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("timestamp", timestamp);
        map.put("nonce", nonce);
        map.put("licno", regno);

        String biStr = HttpPostUtil.getSignature(map, "YOUR_APP_KEY");
        map.put("signature", biStr);
        // Posts the signed map to the entinfo get endpoint. onSuccess receives the raw body as
        // text, which is parsed below rather than by the task.
        OKHttp3Task.newInstance(map,null).test().startTask("http://api.example/billyexjg/api/v1/entinfo/get.do", new IOkCallBack() {
            @Override
            public void onSuccess(final String result) {
                // The lists behind the adapters change on the UI thread only.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                Gson gson = new Gson();
                final MontorDetailBean detail = gson.fromJson(result, MontorDetailBean.class);

                final MontorDetailBean.EntinfoBean infobean = detail.getEntinfo();
                // When the terminal flag is false, only the server's errMessage is toasted; the
                // lists and views stay unchanged.
                if (!detail.isTerminalExistFlag()) {
                    final String message = detail.getErrMessage();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mContext, message, 1000).show();
                        }
                    });
                } else {

                    // Appends sixteen rows in this fixed display order, each pairing a label with
                    // one entinfo field. info is not cleared first, so rows accumulate on every
                    // success.
                    info.add(Bean.next("经营者名称:", infobean.getEntname()));
                    info.add(Bean.next("许可证编号:", infobean.getLicno()));
                    info.add(Bean.next("社会信用代码:", infobean.getShxydm()));
                    info.add(Bean.next("日常管理机构:", infobean.getRcjdgljg()));
                    info.add(Bean.next("(法人)负责人:", infobean.getFzr()));
                    info.add(Bean.next("主体业态:", infobean.getZtxt()));
                    info.add(Bean.next("经营项目:", infobean.getManagerange()));
                    info.add(Bean.next("有效期-起:", infobean.getLicstart()));
                    info.add(Bean.next("有效期-止:", infobean.getLicexpiry()));
                    info.add(Bean.next("签发日期:", infobean.getQfdate()));
                    info.add(Bean.next("日常监督管理员:", infobean.getRcjdglry()));
                    info.add(Bean.next("住所:", infobean.getLinkaddr()));
                    info.add(Bean.next("经营场所:", infobean.getAddr()));
                    info.add(Bean.next("发证机关:", infobean.getFzjg()));
                    info.add(Bean.next("签发人:", infobean.getQfr()));
                    info.add(Bean.next("举报电话:", infobean.getComplainphone()));
                    // Captured as final so the inner Runnable can read it when it sets the badge.
                    final String level = infobean.getCredlevel();

                    //人员顶岗
                    if (detail.getSafe() != null) {
                        safeList.addAll(detail.getSafe());
                    }
                    //负责人
                    if (detail.getFzr() != null) {
                        fzrList.addAll(detail.getFzr());
                    }


                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            infoAdapter.notifyDataSetChanged();

                            // Only exactly "A", "B" or "C" changes the badge drawable and text.
                            // Any other value, including null, leaves the layout's defaults.
                            if ("A".equals(level)){
                                mImageView.setBackgroundResource(R.drawable.smile_bg_a);
                                mLevel.setText("A");
                            }else if ("B".equals(level)){
                                mLevel.setText("B");
                                mImageView.setBackgroundResource(R.drawable.smile_bg_b);
                            }else if ("C".equals(level)){
                                mLevel.setText("C");
                                mImageView.setBackgroundResource(R.drawable.smile_bg_c);
                            }

                            // Both people lists are refreshed in the same pass because both were
                            // filled above, before this Runnable was posted.
                            mGVAdapter1.notifyDataSetChanged();
                            mGVAdapter2.notifyDataSetChanged();
                        }
                    });
                }
                    }
                });
            }

            @Override
            public void fail() {
                // A network failure only shows a fixed toast. Nothing is retried and the lists
                // stay empty.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(mContext, "网络异常请检查网络", 1000).show();
                    }
                });
            }
        });
    }

}
