/*
 * Drives an expandable checklist: each group title comes from firStrings, and its children are the
 * JianDuBean items under the same index in group_map. Each child row records one of three radio
 * choices, held as "true", "false" or "hlqx" in type, and a free-text remark held in beizhumap.
 * Both maps are keyed by group index, then child index, so the values survive row recycling. Every
 * radio change recomputes answered and failed counts and number lists into nine caller-supplied
 * EditTexts. getCheckResult and getBeizhuResult flatten the stored answers in group and child
 * order.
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

public class CanyinPointExpandbleAdapter extends BaseExpandableListAdapter
{
    
    private String[] firStrings;
    private HashMap<Integer, ArrayList<JianDuBean>> group_map;
    private Context context;
    private LayoutInflater inflater;
    
    /**
     * Choice per child, keyed by group index, then child index; every entry starts as "hlqx", and
     * after construction only MyCheckedChangeListener changes it.
     */
    private HashMap<Integer, Map<Integer, String>> type = new HashMap<Integer, Map<Integer, String>>();
    /**
     * Remark per child with the same keys; each starts as an empty string and is updated by the
     * row's TextWatcher.
     */
    private HashMap<Integer,HashMap<Integer,String>> beizhumap = new HashMap<Integer, HashMap<Integer,String>>();
    
    /**
     * Output fields filled by getFalseNum; at least nine entries are needed, indexed 0 to 8.
     */
    private ArrayList<EditText> editText_list;
    
    public CanyinPointExpandbleAdapter(String[] firStrings,HashMap<Integer, ArrayList<JianDuBean>> map,Context context,ArrayList<EditText> text_list)
    {
        this.firStrings = firStrings;
        this.group_map = map;
        this.context = context;
        editText_list = text_list;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
        // group_map must hold an entry for every index from 0 to firStrings.length - 1, or
        // get(i).size() throws a NullPointerException here.
        for(int i=0;i<this.firStrings.length;i++){
            Map<Integer, String> groupTypes = new HashMap<Integer, String>();
            for (int j = 0; j < group_map.get(i).size(); j++)
            {
                groupTypes.put(j, "hlqx");
            }
            type.put(i, groupTypes);
        }
        
        for(int i=0;i<this.firStrings.length;i++){
            HashMap<Integer, String> groupRemarks = new HashMap<Integer, String>();
            for (int j = 0; j < group_map.get(i).size(); j++)
            {
                groupRemarks.put(j, "");
            }
            beizhumap.put(i, groupRemarks);
        }
    }
    
    @Override
    public int getGroupCount()
    {
        return firStrings.length;
    }
    
    @Override
    public int getChildrenCount(int groupPosition)
    {
        return group_map.get(groupPosition).size();
    }
    
    @Override
    public Object getGroup(int groupPosition)
    {
        return firStrings[groupPosition];
    }
    
    @Override
    public Object getChild(int groupPosition, int childPosition)
    {
        return group_map.get(groupPosition).get(childPosition);
    }
    
    @Override
    public long getGroupId(int groupPosition)
    {
        return groupPosition;
    }
    
    @Override
    public long getChildId(int groupPosition, int childPosition)
    {
        return childPosition;
    }
    
    @Override
    public boolean hasStableIds()
    {
        return true;
    }
    
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
    {
        GroupViewHolder viewHolder;
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.expand_first_layout, null);
            viewHolder = new GroupViewHolder();
            viewHolder.title_tv = (TextView) convertView.findViewById(R.id.first_tv);
            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (GroupViewHolder) convertView.getTag();
        }
        viewHolder.title_tv.setText(firStrings[groupPosition]);
        return convertView;
    }
    
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
    {
        JianDuBean bean = group_map.get(groupPosition).get(childPosition);
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.jiandu_expand_second, null);
            viewHolder = new ItemViewHolder();
            viewHolder.layout = (LinearLayout) convertView.findViewById(R.id.second_layout);
            viewHolder.xuhao_tv = (TextView) convertView.findViewById(R.id.xuhao_tv);
            viewHolder.content_tv = (TextView) convertView.findViewById(R.id.content_tv);
            viewHolder.first_ragp = (RadioGroup) convertView.findViewById(R.id.selfcheck_radiogroup);
            viewHolder.firstzc_rabtn = (RadioButton) convertView.findViewById(R.id.first_rabtn);
            viewHolder.secontzc_rabtn = (RadioButton) convertView.findViewById(R.id.second_rabtn);
            viewHolder.thridzc_rabtn = (RadioButton) convertView.findViewById(R.id.thrid_rabtn);
            viewHolder.beizhu_edt = (EditText) convertView.findViewById(R.id.beizhu_edt);
            // The bean travels as the EditText's tag, so the watcher, created once per inflated
            // row, writes to whichever bean is currently bound to that row.
            viewHolder.beizhu_edt.setTag(bean);
            final ItemViewHolder holder = viewHolder;
            viewHolder.beizhu_edt.addTextChangedListener(new TextWatcher()
            {
                
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count)
                {
                }
                
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after)
                {
                    
                }
                
                @Override
                public void afterTextChanged(Editable s)
                {
                    JianDuBean stringBean = (JianDuBean)holder.beizhu_edt.getTag();
                    stringBean.setBeizhu(s.toString());
                    Log.i("beizhu--bean--after", stringBean.getXunhao()+"--------"+stringBean.getBeizhu());
                    // The remark is stored under the positions held in the holder, which
                    // getChildView updates before each rebind.
                    beizhumap.get(holder.groupPosition).put(holder.childPosition, s.toString());
                    Log.i("beizhu--bean--after", beizhumap.get(holder.groupPosition).get(holder.childPosition)+"--------"+""+holder.groupPosition+":"+holder.childPosition);
                }
            });
            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (ItemViewHolder) convertView.getTag();
            viewHolder.beizhu_edt.setTag(bean);
        }
        // Positions must be set before the setText below, because setText fires afterTextChanged,
        // which stores the text under these positions; with stale ones, a recycled row would copy
        // its restored remark into the previous child's slot.
        viewHolder.groupPosition = groupPosition;
        viewHolder.childPosition = childPosition;
        viewHolder.beizhu_edt.setText(beizhumap.get(groupPosition).get(childPosition));
        
        viewHolder.xuhao_tv.setText(bean.getXunhao());
        viewHolder.content_tv.setText(bean.getContent());
        // A new listener bound to this row's positions replaces the previous one before the
        // buttons are checked below, so any change those setChecked calls cause is recorded
        // against this child and echoes its stored value.
        viewHolder.first_ragp.setOnCheckedChangeListener(new MyCheckedChangeListener(groupPosition, childPosition));
        // Num "2" hides the third button and "3" shows it; any other value leaves the visibility
        // as the row's earlier use set it.
        if (bean.getNum().equals("2"))
        {
            viewHolder.thridzc_rabtn.setVisibility(View.GONE);
        }
        else if (bean.getNum().equals("3"))
        {
            viewHolder.thridzc_rabtn.setVisibility(View.VISIBLE);
        }
        
        // Restores the stored choice onto the radio group; a child stored as "hlqx" has its third
        // button checked even when num "2" has hidden it.
        if (type.get(groupPosition).get(childPosition).equals("true"))
        {
            viewHolder.firstzc_rabtn.setChecked(true);
        }
        else if (type.get(groupPosition).get(childPosition).equals("false"))
        {
            viewHolder.secontzc_rabtn.setChecked(true);
        }
        else if (type.get(groupPosition).get(childPosition).equals("hlqx"))
        {
            viewHolder.thridzc_rabtn.setChecked(true);
        }
        return convertView;
    }
    
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition)
    {
        return false;
    }
    
    class GroupViewHolder
    {
        TextView title_tv;
    }
    
    /**
     * Reassigned on every getChildView call, so it holds the holder of the last child bound.
     * MyCheckedChangeListener reads only its button ids, which are the same in every row inflated
     * from jiandu_expand_second.
     */
    ItemViewHolder viewHolder;
    class ItemViewHolder
    {
        LinearLayout layout;
        EditText beizhu_edt;
        TextView xuhao_tv, content_tv;
        RadioGroup first_ragp;
        RadioButton firstzc_rabtn, secontzc_rabtn, thridzc_rabtn;
        int groupPosition, childPosition;
    }
    
    /**
     * Carries the group and child index of one row, so a radio change is stored under that child.
     */
    class MyCheckedChangeListener implements RadioGroup.OnCheckedChangeListener
    {
        
        private int groupPosition;
        private int childPosition;
        
        public MyCheckedChangeListener(int groupPosition, int childPosition)
        {
            this.groupPosition = groupPosition;
            this.childPosition = childPosition;
        }
        
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId)
        {
            // The checked button is matched by id: the first stores "true", the second "false"
            // with the shape4 background, and the third "hlqx"; the other two choices use the
            // shape background.
            int id = group.getCheckedRadioButtonId();
            if (id == viewHolder.firstzc_rabtn.getId())
            {
                type.get(groupPosition).put(childPosition, "true");
                group.setBackgroundResource(R.drawable.shape);
            }
            else if (id == viewHolder.secontzc_rabtn.getId())
            {
                type.get(groupPosition).put(childPosition, "false");
                group.setBackgroundResource(R.drawable.shape4);
            }
            else if (id == viewHolder.thridzc_rabtn.getId())
            {
                type.get(groupPosition).put(childPosition, "hlqx");
                group.setBackgroundResource(R.drawable.shape);
                
            }
            // Totals are refreshed after every change, including changes caused while rows are
            // being rebound.
            getFalseNum();
        }
    }

    /**
     * Flattens remarks into one array in group order, then child order within a group; null or
     * empty remarks become "". For groups holding 2 and 1 children, the result has 3 entries:
     * g0c0, g0c1, g1c0.
     */
    public String[] getBeizhuResult() {
    	ArrayList<String> list = new ArrayList<String>();
    	for(int i=0;i<beizhumap.size();i++){
    		HashMap<Integer, String> xMap =  beizhumap.get(i);
    		for(int j=0;j<xMap.size();j++){
    			String beizhu = xMap.get(j);
    			if(TextUtils.isEmpty(beizhu)){
    				list.add("");
    			}else{
    				list.add(beizhu);
    			}
    		}
    	}
    	String[] strings = new String[list.size()];
        for(int i=0;i<list.size();i++){
            strings[i] = list.get(i);
        }
        return strings;
    }
    /**
     * Scratch lists rebuilt by getFalseNum and read by getSelectCount; they reflect the choices as
     * of the last radio change.
     */
    ArrayList<String> impor_list =new ArrayList<String>();
    ArrayList<String> normal_list =new ArrayList<String>();
    ArrayList<String> impor_wenti_list =new ArrayList<String>();
    ArrayList<String> normal_wenti_list =new ArrayList<String>();
    /**
     * Encodes each child as one code, in group then child order. The code starts with G for items
     * whose getXunhao value contains "*" and L otherwise, followed by 1 for "true", 2 for "false"
     * and 0 for "hlqx". Codes are comma-joined, so a starred item answered "true" followed by an
     * unstarred "hlqx" item yields "G1,L0".
     */
    public String getCheckResult()
    {
        
        StringBuilder sb = new StringBuilder();
        
        for (int i = 0; i < type.size(); i++)
        {
            Map<Integer, String> Xmap = type.get(i);
            for (int j = 0; j < Xmap.size(); j++)
            {
                JianDuBean bean = group_map.get(i).get(j);
                boolean flage = bean.getXunhao().contains("*");
                String lable = Xmap.get(j);
                if (flage && lable.equals("true"))
                {
                    sb.append("G1").append(",");
                }
                else if (flage && lable.equals("false"))
                {
                    sb.append("G2").append(",");
                }
                else if (flage && lable.equals("hlqx"))
                {
                    sb.append("G0").append(",");
                    
                }
                else if (!flage && lable.equals("true"))
                {
                    sb.append("L1").append(",");
                }
                else if (!flage && lable.equals("false"))
                {
                    sb.append("L2").append(",");
                }
                else if (!flage && lable.equals("hlqx"))
                {
                    sb.append("L0").append(",");
                }
            }
        }
        
        String result = sb.toString();
        // Drops the trailing comma; with no children there is none, and the empty string is
        // returned.
        int lastdouhao = result.lastIndexOf(",");
        if (lastdouhao < 0)
        {
            return result;
        }
        return result.substring(0, lastdouhao);
    }
    
    /**
     * Rebuilds the four lists from all stored choices, then writes them to the nine fields.
     */
    private void getFalseNum()
    {
    	impor_list.clear();
    	impor_wenti_list.clear();
    	normal_list.clear();
    	normal_wenti_list.clear();
    	for (int i = 0; i < type.size(); i++)
        {
            Map<Integer, String> Xmap = type.get(i);
            for (int j = 0; j < Xmap.size(); j++)
            {
                JianDuBean bean = group_map.get(i).get(j);
                boolean flage = bean.getXunhao().contains("*");
                String lable = Xmap.get(j);
                // Items stored as "false" go to the problem lists; starred ones are stored with
                // the "*" removed, so "*3" is listed as "3".
                if (lable.equals("false")&&flage)
                {
                	impor_wenti_list.add(bean.getXunhao().replace("*", ""));
                }else if (lable.equals("false")&&!flage)
                {
                    normal_wenti_list.add(bean.getXunhao());
                }
                
                
                // Items answered "true" or "false" count as checked; "hlqx" items are left out of
                // every list.
                if((lable.equals("true")||lable.equals("false"))&&flage)
                {
                	impor_list.add(bean.getXunhao().replace("*", ""));
                }else if((lable.equals("true")||lable.equals("false"))&&!flage)
                {
                    normal_list.add(bean.getXunhao());
                }
            }
        }
    	
    	  Log.i("--------", ""+impor_wenti_list.size());
        // Field 0 gets the total checked count, fields 1 and 2 the starred count and numbers, 3
        // and 4 the starred false count and numbers, and 5 to 8 the same for unstarred items. The
        // two sizes are added before concatenation, so 2 starred and 3 unstarred give "5 ".
        editText_list.get(0).setText(impor_list.size()+normal_list.size()+" ");
        editText_list.get(1).setText(impor_list.size()+" ");
        editText_list.get(2).setText(getXuhaoString(impor_list));
        editText_list.get(3).setText(impor_wenti_list.size()+"");
        editText_list.get(4).setText(getXuhaoString(impor_wenti_list));
        editText_list.get(5).setText(normal_list.size()+" ");
        editText_list.get(6).setText(getXuhaoString(normal_list));
        editText_list.get(7).setText(normal_wenti_list.size()+" ");
        editText_list.get(8).setText(getXuhaoString(normal_wenti_list));
    }
    
    /**
     * Returns null while field 1, 3, 5 or 7 is empty; getFalseNum writes at least a digit to each,
     * so after any radio change the four list sizes are returned.
     */
    public HashMap<String, Integer> getSelectCount(){
    	HashMap<String, Integer> hashMap = null;
    	if(!TextUtils.isEmpty(editText_list.get(1).getText())&&!TextUtils.isEmpty(editText_list.get(3).getText())&&!TextUtils.isEmpty(editText_list.get(5).getText())&&!TextUtils.isEmpty(editText_list.get(7).getText())){
    		hashMap = new HashMap<String, Integer>();
    		hashMap.put("import", impor_list.size());
    		hashMap.put("imp_bhg", impor_wenti_list.size());
    		hashMap.put("normal", normal_list.size());
    		hashMap.put("nor_bhg", normal_wenti_list.size());
    	}
    	return hashMap;
    }
    
    /**
     * Joins with commas and no trailing one: ["1", "4"] gives "1,4", and an empty list gives "".
     */
    private String getXuhaoString(ArrayList<String> list){
    	StringBuilder sb = new StringBuilder();
    	for(int i=0;i<list.size();i++){
    		if(i!=list.size()-1){
    			sb.append(list.get(i)).append(",");
    		}else{
    			sb.append(list.get(i));
    		}
    	}
    	return sb.toString();
    }
}
