/*
 * Shows a two-level checklist: each group title comes from firStrings, and each child row comes
 * from the JianDuBean list stored in map under that group's index, with three radio answers and a
 * remark box. Answers are kept in type as "true", "false" or "hlqx", and remarks are kept in
 * beizhumap. Both maps are keyed by group and then child index and are filled in the constructor,
 * so recycled rows always redraw from the maps rather than from their views. Each answer change
 * runs getFalseNum, which recounts answered and failing items and writes the counts and position
 * lists into the EditTexts passed in. getCheckResult, getBeizhuResult and getSelectCount read the
 * same state back out in group-then-child order.
 */
package com.sysavio.enforcement.ui.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.sysavio.enforcement.R;
import com.sysavio.enforcement.model.JianDuBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class JianDuExpandbleAdapter extends BaseExpandableListAdapter {

    private LayoutInflater inflater;
    /**
     * Children per group, looked up by group index; the constructor and the getters expect keys 0
     * to firStrings.length - 1 to all be present.
     */
    private HashMap<Integer, ArrayList<JianDuBean>> map;
    private String[] firStrings;
    /**
     * Values are "true" for the first button, "false" for the second and "hlqx" for the third;
     * getChildView, getCheckResult and getFalseNum compare against these exact strings.
     */
    private HashMap<Integer, Map<Integer, String>> type = new HashMap<Integer, Map<Integer, String>>(); // 记录勾选类型
    /**
     * Remark text per item, starting as "" and updated by each row's TextWatcher whenever its box
     * changes.
     */
    private HashMap<Integer, HashMap<Integer, String>> beizhumap = new HashMap<Integer, HashMap<Integer, String>>();
    private Context context;
    /**
     * Holder of the row most recently inflated or bound; MyCheckedChangeListener reads its button
     * ids, which are the same in every row because every row inflates the same layout.
     */
    private ItemViewHolder viewHolder;

    // 勾选不符合筛选合格内容--------------------------------------------------
    private ArrayList<EditText> editText_list;

    /**
     * These four lists hold item positions written as group.child counted from 1, and getFalseNum
     * rebuilds them from scratch.
     */
    ArrayList<String> impor_list = new ArrayList<String>(); // 重要检查项序号
    ArrayList<String> normal_list = new ArrayList<String>(); // 一般检查项序号

    ArrayList<String> impor_wenti_list = new ArrayList<String>(); // 重要不合格问题
    ArrayList<String> normal_wenti_list = new ArrayList<String>(); // 一般不合格问题

    // ----------------------------------------------------------------------------------

    public JianDuExpandbleAdapter(String[] firStrings,
                                  HashMap<Integer, ArrayList<JianDuBean>> map, Context context,
                                  ArrayList<EditText> editText_list) {
        this.firStrings = firStrings;
        this.map = map;
        this.context = context;
        this.editText_list = editText_list;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE); // 实例化自定义布局
        // Every item starts as "hlqx", so an untouched row shows the third button checked and
        // getFalseNum counts it in neither list.
        Map<Integer, String> groupTypes;
        for (int i = 0; i < firStrings.length; i++) {
            groupTypes = new HashMap<Integer, String>();
            for (int j = 0; j < map.get(i).size(); j++) {
                groupTypes.put(j, "hlqx");
            }
            type.put(i, groupTypes);
        }
        // Remarks start empty so that the setText in getChildView always receives a non-null
        // string.
        for (int i = 0; i < firStrings.length; i++) {
            HashMap<Integer, String> XxMap = new HashMap<>();
            for (int j = 0; j < map.get(i).size(); j++) {
                XxMap.put(j, "");
            }
            beizhumap.put(i, XxMap);
        }
    }

    @Override
    public int getGroupCount() {
        return firStrings.length;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return map.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return firStrings[groupPosition];
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return map.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Rows are not selectable as list items; input happens through the radio buttons and the
        // remark box inside them.
        return false;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        GroupViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.expand_first_layout, null);
            viewHolder = new GroupViewHolder();
            viewHolder.title_tv = (TextView) convertView
                    .findViewById(R.id.first_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GroupViewHolder) convertView.getTag();
        }
        viewHolder.title_tv.setText(firStrings[groupPosition]);
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        JianDuBean bean = map.get(groupPosition).get(childPosition);
        // A new row gets a single TextWatcher for its whole life; because the row is reused for
        // other items, the watcher finds the bean through the EditText tag and the map slot
        // through the holder positions at the moment the text changes.
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.jiandu_expand_second, null);
            viewHolder = new ItemViewHolder();
            viewHolder.layout = (LinearLayout) convertView
                    .findViewById(R.id.second_layout);
            viewHolder.xuhao_tv = (TextView) convertView
                    .findViewById(R.id.xuhao_tv);
            viewHolder.content_tv = (TextView) convertView
                    .findViewById(R.id.content_tv);
            viewHolder.first_ragp = (RadioGroup) convertView
                    .findViewById(R.id.selfcheck_radiogroup);
            viewHolder.firstzc_rabtn = (RadioButton) convertView
                    .findViewById(R.id.first_rabtn);
            viewHolder.secontzc_rabtn = (RadioButton) convertView
                    .findViewById(R.id.second_rabtn);
            viewHolder.thridzc_rabtn = (RadioButton) convertView
                    .findViewById(R.id.thrid_rabtn);

            viewHolder.beizhu_edt = (EditText) convertView
                    .findViewById(R.id.beizhu_edt);
            viewHolder.beizhu_edt.setTag(bean);
            final ItemViewHolder holder = viewHolder;
            viewHolder.beizhu_edt.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before,
                                          int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    JianDuBean stringBean = (JianDuBean) holder.beizhu_edt
                            .getTag();
                    stringBean.setBeizhu(s.toString());
                    Log.i("beizhu--bean--after", stringBean.getXunhao()
                            + "--------" + stringBean.getBeizhu());
                    beizhumap.get(holder.groupPosition).put(holder.childPosition,
                            s.toString());

                    Log.i("beizhu--bean--after",
                            beizhumap.get(holder.groupPosition).get(holder.childPosition)
                                    + "--------" + holder.groupPosition + ":"
                                    + holder.childPosition);
                }
            });
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ItemViewHolder) convertView.getTag();
            // Retagged on reuse so the watcher edits the bean now shown rather than the one the
            // row showed before.
            viewHolder.beizhu_edt.setTag(bean);
        }
        // Positions must be updated before the setText below: setText fires afterTextChanged,
        // which stores the text under the holder positions, so stale positions would overwrite the
        // previous item's remark with this one's.
        viewHolder.groupPosition = groupPosition;
        viewHolder.childPosition = childPosition;
        viewHolder.beizhu_edt.setText(beizhumap.get(groupPosition).get(childPosition));
        viewHolder.xuhao_tv.setText(bean.getXunhao());
        viewHolder.content_tv.setText(bean.getContent());
        // The listener is replaced before the setChecked calls below, so restoring the saved
        // answer fires it for this item, writes the same value back and refreshes the summary
        // fields through getFalseNum.
        viewHolder.first_ragp.setOnCheckedChangeListener(new MyCheckedChangeListener(
                groupPosition, childPosition));

        // Items with num "2" offer only two answers; "3" shows the third button. Every item starts
        // as "hlqx" in the constructor, so an answer given here stays.
        if (bean.getNum().equals("2")) {
            viewHolder.thridzc_rabtn.setVisibility(View.GONE);
        } else {
            if (bean.getNum().equals("3")) {
                viewHolder.thridzc_rabtn.setVisibility(View.VISIBLE);
            }
        }
        if (type.get(groupPosition).get(childPosition).equals("true")) {
            viewHolder.firstzc_rabtn.setChecked(true);
        } else if (type.get(groupPosition).get(childPosition).equals("false")) {
            viewHolder.secontzc_rabtn.setChecked(true);
        } else if (type.get(groupPosition).get(childPosition)
                .equals("hlqx")) {
            viewHolder.thridzc_rabtn.setChecked(true);
        }
        return convertView;
    }

    /**
     * 获得备注
     */
    public String[] getBeizhuResult() {

        // Flattens remarks group by group and child by child, the same order getCheckResult uses,
        // so index k of both results refers to the same item; empty or null remarks become "" so
        // every item keeps its slot.
        ArrayList<String> arrayList = new ArrayList<String>();
        String beizhu;
        HashMap<Integer, String> XxMap;
        // Loops by index from 0 to size - 1, relying on the keys being contiguous from 0 as the
        // constructor builds them.
        for (int i = 0; i < beizhumap.size(); i++) {
            XxMap = beizhumap.get(i);
            for (int j = 0; j < XxMap.size(); j++) {
                beizhu = XxMap.get(j);
                if (!TextUtils.isEmpty(beizhu))
                    arrayList.add(beizhu);
                else
                    arrayList.add("");
            }
        }
        String[] beizhustrings = new String[arrayList.size()];
        for (int i = 0; i < arrayList.size(); i++) {
            beizhustrings[i] = arrayList.get(i);
        }
        return beizhustrings;
    }

    /**
     * 获取检查项的结果 以数组的排列顺序
     */
    public String getCheckResult() {

        // Codes each item as G when its serial contains "*" and L otherwise, followed by 1 for
        // "true", 2 for "false" and 0 for "hlqx"; for example, "*1" answered with the first button
        // and "2" left untouched give "G1,L0".
        StringBuilder sb = new StringBuilder();
        Map<Integer, String> Xmap;
        JianDuBean bean;
        String lable;
        for (int i = 0; i < type.size(); i++) {
            Xmap = type.get(i);
            for (int j = 0; j < Xmap.size(); j++) {
                bean = map.get(i).get(j);
                boolean flage = bean.getXunhao().contains("*");
                lable = Xmap.get(j);
                if (flage && lable.equals("true")) {
                    sb.append("G1").append(",");
                } else if (flage && lable.equals("false")) {
                    sb.append("G2").append(",");
                } else if (flage && lable.equals("hlqx")) {
                    sb.append("G0").append(",");
                } else if (!flage && lable.equals("true")) {
                    sb.append("L1").append(",");
                } else if (!flage && lable.equals("false")) {
                    sb.append("L2").append(",");
                } else if (!flage && lable.equals("hlqx")) {
                    sb.append("L0").append(",");
                }
            }
        }
        String result = sb.toString();
        // Drops the trailing comma; at least one item must exist, since with none lastIndexOf
        // returns -1 and substring(0, -1) throws.
        int lastdouhao = result.lastIndexOf(",");
        return result.substring(0, lastdouhao);
    }

    class GroupViewHolder {
        TextView title_tv;
    }

    class ItemViewHolder {
        LinearLayout layout;
        TextView xuhao_tv, content_tv;
        RadioGroup first_ragp;
        RadioButton firstzc_rabtn, secontzc_rabtn, thridzc_rabtn;
        EditText beizhu_edt;
        int groupPosition, childPosition;
    }

    /**
     * Carries the item positions fixed at bind time; getChildView installs a new one on every
     * bind, so it always matches the item the row currently shows.
     */
    class MyCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
        private int groupPosition;
        private int childPosition;

        public MyCheckedChangeListener(int groupPosition, int childPosition) {
            this.groupPosition = groupPosition;
            this.childPosition = childPosition;
        }

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // The checked id is compared with viewHolder's button ids, which hold for any row
            // since all rows share the layout ids; the second button gets the shape4 background
            // and the other two get shape.
            int radioButtonId = group.getCheckedRadioButtonId();
            if (radioButtonId == viewHolder.firstzc_rabtn.getId()) {
                type.get(groupPosition).put(childPosition, "true");
                group.setBackgroundResource(R.drawable.shape);
            } else if (radioButtonId == viewHolder.secontzc_rabtn.getId()) {
                type.get(groupPosition).put(childPosition, "false");
                group.setBackgroundResource(R.drawable.shape4);
            } else if (radioButtonId == viewHolder.thridzc_rabtn.getId()) {
                type.get(groupPosition).put(childPosition, "hlqx");
                group.setBackgroundResource(R.drawable.shape);
            }
            getFalseNum(); // 检查不合格项，自动添加文本
        }
    }

    // 改变重要不符合，和一般的不符合；合格，不合格的数据
    private void getFalseNum() {

        // Cleared on every call and rebuilt from type, so no list keeps the position of an answer
        // that has since changed.
        impor_list.clear();
        impor_wenti_list.clear();
        normal_list.clear();
        normal_wenti_list.clear();

        Map<Integer, String> Xmap;
        JianDuBean bean;
        String lable;

        for (int i = 0; i < type.size(); i++) {
            Xmap = type.get(i);
            for (int j = 0; j < Xmap.size(); j++) {
                bean = map.get(i).get(j);
                boolean flage = bean.getXunhao().contains("*");
                lable = Xmap.get(j);

                // A "false" item goes into a failing list here and also into an answered list
                // below, while "hlqx" items go into neither; for example, in group 0, "*1" true,
                // "*2" false and "3" false give important [1.1, 1.2], important failing [1.2],
                // normal [1.3] and normal failing [1.3].
                if (lable.equals("false") && flage) { // 重要的不合格问题序号
                    impor_wenti_list.add((i + 1) + "." + (j + 1));
                } else if (lable.equals("false") && !flage) { // 一般的不合格问题序号
                    normal_wenti_list.add((i + 1) + "." + (j + 1));
                }

                if ((lable.equals("true") || lable.equals("false")) && flage) {
                    // 重要的不符合或合格的都加入重要的集合
                    impor_list.add((i + 1) + "." + (j + 1));
                } else if ((lable.equals("true") || lable.equals("false"))
                        && !flage) { // 一般的不符合或合格的都加入一般的集合
                    normal_list.add((i + 1) + "." + (j + 1));
                }
            }
        }
        Log.i("--------", impor_wenti_list.size() + "");
        // Fixed slots of editText_list: 0 is the total answered; 1 and 2 are the important count
        // and positions; 3 and 4 are important failing; 5 and 6 are normal; 7 and 8 are normal
        // failing. The list must hold at least nine fields, and with the example above slot 0
        // reads "3 ".
        editText_list.get(0).setText(
                impor_list.size() + normal_list.size() + " ");
        editText_list.get(1).setText(impor_list.size() + " ");
        editText_list.get(2).setText(getXuhaoString(impor_list));

        editText_list.get(3).setText(impor_wenti_list.size() + "");
        editText_list.get(4).setText(getXuhaoString(impor_wenti_list));

        editText_list.get(5).setText(normal_list.size() + " ");
        editText_list.get(6).setText(getXuhaoString(normal_list));

        editText_list.get(7).setText(normal_wenti_list.size() + " ");
        editText_list.get(8).setText(getXuhaoString(normal_wenti_list));

    }

    /**
     * 获取重要合格，不合格，一般合格，不合格的数据
     */
    public HashMap<String, Integer> getSelectCount() {
        // Returns null while any of the count fields 1, 3, 5 or 7 is empty; otherwise it returns
        // the four list sizes from the last getFalseNum run.
        HashMap<String, Integer> hashMap = null;
        if (!TextUtils.isEmpty(editText_list.get(1).getText()) &&
                !TextUtils.isEmpty(editText_list.get(3).getText()) &&
                !TextUtils.isEmpty(editText_list.get(5).getText()) &&
                !TextUtils.isEmpty(editText_list.get(7).getText())) {
            hashMap = new HashMap<String, Integer>();
            hashMap.put("import", impor_list.size());
            hashMap.put("imp_bhg", impor_wenti_list.size());
            hashMap.put("normal", normal_list.size());
            hashMap.put("nor_bhg", normal_wenti_list.size());

        }

        return hashMap;

    }

    private String getXuhaoString(ArrayList<String> list_xuhao) {
        // Joins with commas and leaves no trailing one; ["1.1","1.2"] gives "1.1,1.2", and an
        // empty list gives "".
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list_xuhao.size(); i++) {
            if (i != list_xuhao.size() - 1)
                sb.append(list_xuhao.get(i)).append(",");
            else
                sb.append(list_xuhao.get(i));
        }
        return sb.toString();
    }


}
