/*
 * Turns a list of MontorDetailBean.FzrBean records into xinyong_vp_item rows. It binds the same
 * fields as RenYuanGDAdapter but labels each row 食品安全负责人 in red. Rows are inflated once and their
 * views cached in a Holder kept as the tag. Every bind rewrites all fields from the bean at that
 * position, so recycled rows carry nothing over.
 */
package com.sysavio.enforcement.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysavio.enforcement.R;
import com.sysavio.enforcement.model.MontorDetailBean;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class RenYuanfrrAdapter extends BaseAdapter {
	private Context mContext;
	private List<MontorDetailBean.FzrBean> mList = new ArrayList<MontorDetailBean.FzrBean>();
	public RenYuanfrrAdapter(Context context,List<MontorDetailBean.FzrBean> mRYlist) {
		this.mContext = context;
		this.mList = mRYlist;
	}
	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return mList == null ?0:mList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null, with id 0 for every row, so the record is reachable only through the list
		// passed to the constructor.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder mHolder;
		if (convertView == null) {
			mHolder = new Holder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.xinyong_vp_item, null);
			mHolder.name = (TextView) convertView.findViewById(R.id.credit_type_tv1);//姓名
			mHolder.picture_im = (ImageView) convertView.findViewById(R.id.credit_im1);//照片
			mHolder.sex = (TextView) convertView.findViewById(R.id.crediy_name_tv1);//性别
			mHolder.type = (TextView) convertView.findViewById(R.id.crediy_name_tv13);//职务
		
			mHolder.zrr = (TextView) convertView.findViewById(R.id.credit_type_tv12);//责任人，填食品安全负责人
			mHolder.add = (TextView) convertView.findViewById(R.id.credit_type_tv122);
			mHolder.fzjg = (TextView) convertView.findViewById(R.id.credit_type_tv1222);//食品安全监管部门
			mHolder.dm =  (TextView) convertView.findViewById(R.id.credit_type_tv12222);//所在单位
			 mHolder.sfz=  (TextView) convertView.findViewById(R.id.credit_type_tv122222);//身份证号
			convertView.setTag(mHolder);
		} else {
			mHolder = (Holder) convertView.getTag();
		}
		// The photo URL is a fixed host prefix plus getPicpath. Picasso shows monitor_err until
		// the image arrives and cancels the earlier load on a reused ImageView.
		Picasso.with(mContext).load("http://www.foodsafety.example"+mList.get(position).getPicpath()).placeholder(R.drawable.monitor_err).into(mHolder.picture_im);
		MontorDetailBean.FzrBean isafebean = mList.get(position);
		mHolder.name.setText(isafebean.getXm());
		// Unknown or null sex codes clear the field rather than leave a recycled row's text.
		if ("M".equals(isafebean.getXb())) {
			mHolder.sex.setText("男");
		}else if ("F".equals(isafebean.getXb())) {
			mHolder.sex.setText("女");
		}else {
			mHolder.sex.setText("");
		}
				
		mHolder.type.setText(isafebean.getGz());
		mHolder.zrr.setText("食品安全负责人");
		// The colour is set on every bind, and every row of this adapter is red, so reuse never
		// shows another colour.
		mHolder.zrr.setTextColor(Color.RED);
		mHolder.add.setText("");
		mHolder.fzjg.setText(isafebean.getFzjg());
		mHolder.dm.setText(isafebean.getRmdw());
		mHolder.sfz.setText(isafebean.getZjh());
		
		
		return convertView;
	}

	class Holder {
		TextView name,type,zrr,add,fzjg,dm,sfz,sex;
		ImageView picture_im;
	}
}
