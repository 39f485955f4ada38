/*
 * Drives an expandable checklist in which each group title comes from firStrings and each child
 * row shows one JianDuBean with up to three radio choices and a remark box. Per-row answers are
 * stored in type as "true", "false" or "hlqx", and remarks in beizhumap, both keyed by group then
 * child position, so rows recycled by the list always redraw from these maps rather than from the
 * views. Radio changes and clicks post message 0 to the supplied Handler. The owner then reads
 * results through getCheckResult, getBeizhuResult, getHashMap and getCheckMap. The constructor
 * needs map to hold a list for every group index from 0 to firStrings.length - 1.
 */
package com.sysavio.enforcement.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.sysavio.enforcement.R;
import com.sysavio.enforcement.model.JianDuBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FoodSaleExpandbleAdapter extends BaseExpandableListAdapter {
private String[] firStrings;
private HashMap<Integer, ArrayList<JianDuBean>> map;
/**
 * Answer per row, keyed by group then child position; each value is "true", "false" or "hlqx".
 */
private HashMap<Integer, Map<Integer,String>> type = new HashMap<Integer, Map<Integer,String>>();
/**
 * Remark text per row, filled with "" by the constructor so reads before any typing return an
 * empty string.
 */
private HashMap<Integer, HashMap<Integer, String>> beizhumap = new HashMap<Integer, HashMap<Integer,String>>();
private Context context;
private JianDuBean bean;
/**
 * Output fields written by getFalseNum by index 0 to 8, so the list needs at least nine entries
 * there.
 */
private ArrayList<EditText> editText_list;
private LayoutInflater inflater;
/**
 * Shared across calls and reassigned on every getChildView, unlike the local holder in
 * getGroupView.
 */
private ItemViewHolder viewHolder;
private HashMap<String, Boolean> checkmap = new HashMap<String, Boolean>();
private Handler handler;
/**
 * Keys tracked in checkmap, in the same 1-based "group.child" form that MyOnclickListner builds.
 */
private String[] zhongdian = {"3.1","3.2","3.3","3.5","3.7","3.10","3.11","6.1","6.3","6.6","6.7","6.8"};
public FoodSaleExpandbleAdapter(String[] firStrings,
        HashMap<Integer, ArrayList<JianDuBean>> map, Context context
        ,ArrayList<EditText>editText_list,
        Handler handler) {
    super();
    this.firStrings = firStrings;
    this.map = map;
    this.context = context;
    this.editText_list = editText_list;
    inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    this.handler = handler;
    // Every row starts as "true", or "hlqx" for a num "3" row, so its button is checked until
    // the user picks another.
    for (int i = 0; i < firStrings.length; i++) {
        Map<Integer, String> groupTypes = new HashMap<Integer, String>();
        for (int j = 0; j < map.get(i).size(); j++) {
            groupTypes.put(j, map.get(i).get(j).getNum().equals("3") ? "hlqx" : "true");
        }
        type.put(i, groupTypes);
    }
    for (int i = 0; i < firStrings.length; i++) {
        HashMap<Integer, String> groupRemarks = new HashMap<Integer, String>();
        for (int j = 0; j < map.get(i).size(); j++) {
            groupRemarks.put(j, "");
        }
        beizhumap.put(i, groupRemarks);
    }
    
    for (int i = 0; i < zhongdian.length; i++) {
        checkmap.put(zhongdian[i], false);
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

/**
 * Ids are plain positions, which stay fixed because the adapter never adds or removes rows.
 */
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
        viewHolder.title_tv = (TextView) convertView.findViewById(R.id.first_tv);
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
    if (convertView == null) {
        convertView = inflater.inflate(R.layout.jiandu_expand_second, null);
        viewHolder = new ItemViewHolder();
        viewHolder.xuhao_tv = (TextView) convertView.findViewById(R.id.xuhao_tv);
        viewHolder.content_tv = (TextView) convertView.findViewById(R.id.content_tv);
        viewHolder.first_ragp = (RadioGroup) convertView.findViewById(R.id.selfcheck_radiogroup);
        viewHolder.firstzc_rabtn = (RadioButton) convertView.findViewById(R.id.first_rabtn);
        viewHolder.secontzc_rabtn = (RadioButton) convertView.findViewById(R.id.second_rabtn);
        viewHolder.thridzc_rabtn = (RadioButton) convertView.findViewById(R.id.thrid_rabtn);
        viewHolder.beizhu_edt = (EditText) convertView.findViewById(R.id.beizhu_edt);
        // The watcher reads positions from this holder at the moment text changes, so a recycled
        // view stores text under whatever row it currently shows.
        final ItemViewHolder holder = viewHolder;
        viewHolder.beizhu_edt.addTextChangedListener(new TextWatcher() {
    		
    		@Override
    		public void onTextChanged(CharSequence s, int start, int before, int count) {
    			Log.i("beizhu--bean--on", s.toString() + "--");
    		}
    		
    		@Override
    		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    		}
    		
    		@Override
    		public void afterTextChanged(Editable s) {
    			beizhumap.get(holder.groupPosition).put(holder.childPosition, s.toString());
    		}
    	});
        convertView.setTag(viewHolder);
    } else {
        viewHolder = (ItemViewHolder) convertView.getTag();
    }
    // Positions must be updated before setText, because setText fires afterTextChanged; in this
    // order the row's own remark is written back to its own slot, and in the reverse order the
    // previous row's remark would be overwritten.
    viewHolder.groupPosition = groupPosition;
    viewHolder.childPosition = childPosition;
    viewHolder.beizhu_edt.setText(beizhumap.get(groupPosition).get(childPosition));
    bean= map.get(groupPosition).get(childPosition);
    viewHolder.xuhao_tv.setText(bean.getXunhao());
    viewHolder.content_tv.setText(bean.getContent());
    // The listener is attached before the setChecked calls below, so binding a row fires it once:
    // the stored value is rewritten unchanged, the background is set to match, and a message is
    // sent.
    viewHolder.first_ragp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
		
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			int radioButtonId = group.getCheckedRadioButtonId();  
			if(radioButtonId==viewHolder.firstzc_rabtn.getId()){
				type.get(groupPosition).put(childPosition, "true");
				 group.setBackgroundResource(R.drawable.shape);
			}else if(radioButtonId==viewHolder.secontzc_rabtn.getId()){
				type.get(groupPosition).put(childPosition, "false");
				group.setBackgroundResource(R.drawable.shape4);
			}else if(radioButtonId==viewHolder.thridzc_rabtn.getId()){
				type.get(groupPosition).put(childPosition, "hlqx");
				group.setBackgroundResource(R.drawable.shape);
			}
			sendHandler();
		}
	});
    viewHolder.firstzc_rabtn.setOnClickListener(new MyOnclickListner(groupPosition, childPosition));
    viewHolder.secontzc_rabtn.setOnClickListener(new MyOnclickListner(groupPosition, childPosition));
    // num "2" hides the third button.
    if(bean.getNum().equals("2")){
        viewHolder.thridzc_rabtn.setVisibility(View.GONE);
    }else if(bean.getNum().equals("3")){
        viewHolder.thridzc_rabtn.setVisibility(View.VISIBLE);
    }
    // Restores the saved answer, so a row that scrolls back into view keeps its choice.
    if(type.get(groupPosition).get(childPosition).equals("true")){
    	viewHolder.firstzc_rabtn.setChecked(true);
    }else if(type.get(groupPosition).get(childPosition).equals("false")){
    	viewHolder.secontzc_rabtn.setChecked(true);
    }else if(type.get(groupPosition).get(childPosition).equals("hlqx")){
    	viewHolder.thridzc_rabtn.setChecked(true);
    }
        return convertView;
    }

@Override
public boolean isChildSelectable(int groupPosition, int childPosition) {
    return false;
}

class GroupViewHolder{
    TextView title_tv;
}
class ItemViewHolder{
    TextView xuhao_tv;
    TextView content_tv;
    EditText beizhu_edt;
    RadioGroup first_ragp;
    RadioButton firstzc_rabtn;
    RadioButton secontzc_rabtn;
    RadioButton thridzc_rabtn;
    int groupPosition, childPosition;
}
/**
 * Flattens remarks group by group and child by child, relying on the child keys running 0 to size
 * - 1 as the constructor sets them; e.g. groups of two and one rows give three entries.
 */
public ArrayList<String> getBeizhuResult() {
	ArrayList<String> list = new ArrayList<String>();
    for (int i = 0; i < beizhumap.size(); i++) {
		HashMap<Integer, String>xMap = beizhumap.get(i);
		for (int j = 0; j < xMap.size(); j++) {
			String beizhu = xMap.get(j);
			if (TextUtils.isEmpty(beizhu)) {
				list.add("");
			}else{
				list.add(beizhu);
			}
		}
	}
	return list;
}
/**
 * Only the message code 0 is sent; what happens next is up to the owner's Handler.
 */
protected void sendHandler() {
    Message message = handler.obtainMessage();
    message.what = 0;
    handler.sendMessage(message);
}
/**
 * Returns the live map itself, so changes made by the caller affect what the adapter shows.
 */
public HashMap<Integer, Map<Integer,String>> getHashMap(){
    return type;
}
/**
 * Counts answered rows, split by whether the item's xunhao contains "*". A row counts as checked
 * when its answer is "true" or "false", and as a problem only when it is "false"; "hlqx" rows are
 * left out. Rows are labelled in 1-based "group.child" form: for example, important rows at group
 * 0, child 0 "false" and child 1 "true" give a total of "2 ", an important list of "1.1,1.2" and
 * an important-problem list of "1.1".
 */
private void getFalseNum() {
    ArrayList<String> impor_list = new ArrayList<String>();//important items checked
    ArrayList<String> normal_list = new ArrayList<String>();//normal items checked
    ArrayList<String> impor_wenti_list = new ArrayList<String>();//important items with problems
    ArrayList<String> normal_wenti_list = new ArrayList<String>();//normal items with problems
    for (int i = 0; i < type.size(); i++) {
        Map<Integer, String>Xmap = type.get(i);
        for (int j = 0; j < Xmap.size(); j++) {
            JianDuBean bean = map.get(i).get(j);
            boolean flage = bean.getXunhao().contains("*");//important
            String lable = Xmap.get(j);
                if(lable.equals("false")&&flage){
                    impor_wenti_list.add((i+1)+"."+(j+1));
                }else if(lable.equals("false")&&!flage){
                    normal_wenti_list.add((i+1)+"."+(j+1));
                }
                if((lable.equals("true")||lable.equals("false"))&&flage){
                    impor_list.add((i+1)+"."+(j+1));
                }
                if((lable.equals("true")||lable.equals("false"))&&!flage){
                    normal_list.add((i+1)+"."+(j+1));
                }
        }
    }
   Log.i("--------", impor_wenti_list.size()+"");
   editText_list.get(0).setText((impor_list.size()+normal_list.size())+" ");//total
   editText_list.get(1).setText((impor_list.size())+" ");
   editText_list.get(2).setText(getXuhaoString(impor_list));
   editText_list.get(3).setText((impor_wenti_list.size())+"");
   editText_list.get(4).setText(getXuhaoString(impor_wenti_list));
   editText_list.get(5).setText((normal_list.size()+" "));
   editText_list.get(6).setText(getXuhaoString(normal_list));
   editText_list.get(7).setText((normal_wenti_list.size()+" "));
   editText_list.get(8).setText(getXuhaoString(normal_wenti_list));
    
}
/**
 * Builds one code per row in row order: G for starred items and L for the rest, followed by 1 for
 * "true", 2 for "false" or 0 for "hlqx". An important "true" row followed by a normal "hlqx" row
 * gives "G1,L0".
 */
public String getCheckResult() {
	StringBuilder builder = new StringBuilder();
    for (int i = 0; i < type.size(); i++) {
        Map<Integer, String>xMap = type.get(i);
        for (int j = 0; j < xMap.size(); j++) {
            JianDuBean bean = map.get(i).get(j);
            boolean flage = bean.getXunhao().contains("*");//important
            String lable = xMap.get(j);
                if(flage&&lable.equals("true")){
                	builder.append("G1").append(",");
                }else if(flage&&lable.equals("false")){
                	builder.append("G2").append(",");
                }else if(flage&&lable.equals("hlqx")){
                	builder.append("G0").append(",");
                }
                if(!flage&&lable.equals("true")){
                	builder.append("L1").append(",");
                }else if(!flage&&lable.equals("false")){
                	builder.append("L2").append(",");
                }else if(!flage&&lable.equals("hlqx")){
                	builder.append("L0").append(",");
                }
        }
    }
    String result = builder.toString();
    // Cuts off the trailing comma; with no rows, lastIndexOf returns -1 and substring throws
    // StringIndexOutOfBoundsException.
    int lastdouhao = result.lastIndexOf(",");
    return result.substring(0, lastdouhao);
}
/**
 * Returns the live map, which holds only the zhongdian keys.
 */
public HashMap<String, Boolean> getCheckMap() {
    return checkmap;
}
/**
 * Handles clicks on the first two buttons for one row, capturing its positions when the row is
 * bound.
 */
class MyOnclickListner implements View.OnClickListener{
    private int groupPosition;
    private int childPosition;
    private ArrayList<String> list = new ArrayList<String>();
    public MyOnclickListner(int groupPosition,int childPosition){
        this.groupPosition=groupPosition;
        this.childPosition=childPosition;
        for (int i = 0; i < zhongdian.length; i++) {
            list.add(zhongdian[i]);
        }
    }
    @Override
    public void onClick(View v) {
        // The condition tests the bean at (i, j) from the loop, not the clicked row, so the
        // clicked row's key is marked true once for each starred num "2" item in the list, and one
        // message is sent each time. The key is removed again unless it is in zhongdian, so
        // checkmap never gains other keys, and clicks never set a key back to false.
        for (int i = 0; i < type.size(); i++) {
            Map<Integer, String>Xmap = type.get(i);
            for (int j = 0; j < Xmap.size(); j++) {
                JianDuBean bean = map.get(i).get(j);
                boolean flage = bean.getXunhao().contains("*");//important
                String key = (groupPosition+1)+"."+(childPosition+1);
                    if(flage && bean.getNum().equals("2")){
                        checkmap.put(key, true);
                        if(!list.contains(key)){
                            checkmap.remove(key);
                        }
                        sendHandler();
                    }
            }
        }
    }
    
}

/**
 * Joins with commas and no trailing comma; an empty list gives "".
 */
private String getXuhaoString(ArrayList<String> list){
    StringBuilder builder = new StringBuilder();
    for (int i = 0; i < list.size(); i++) {
        if(i!=list.size()-1){
            builder.append(list.get(i)).append(",");
        }else{
            builder.append(list.get(i));
        }
        
    }
    return builder.toString();
}
}
