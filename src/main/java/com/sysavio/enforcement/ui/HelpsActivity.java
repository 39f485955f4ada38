/*
 * Help screen with two tabs that switch which of two text views is visible. onCreate reads the raw
 * gs resource into memory, picks a charset from its first bytes and shows the decoded text in the
 * function tab. Any exception while reading leaves that view as the layout defines it.
 */
package com.sysavio.enforcement.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysavio.enforcement.R;

import java.io.InputStream;

import org.apache.http.util.EncodingUtils;

public class HelpsActivity extends Activity implements View.OnClickListener {
	private TextView gsBtn;
	private TextView introBtn;
	private ImageView backBtn;
	private ImageView quitBtn;
	private ImageView mainBtn;
	private TextView titleTv;
	private TextView gsText;
	private TextView introText;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.helps);
		initTitle();
		initView();	
		try {
			InputStream in = getResources().openRawResource(R.raw.gs);
			// The buffer is sized from available(), and a single read call fills it.
			int length = in.available();
			byte [] buffer = new byte[length];
			in.read(buffer);
			String type = codetype(buffer);
			String res = EncodingUtils.getString(buffer, type);
			in.close();
			gsText.setText(res);
		} catch(Exception e) {
			
		}
	}
	
	// Picks the charset from the byte order mark, falling back to gb2312
	private String codetype(byte[] head) 
	{
	   String code = "gb2312";
	   byte[] codehead = new byte[4];
	   // Copies the first four bytes; input shorter than four bytes throws here, and onCreate's
	   // catch absorbs the exception.
	   System.arraycopy(head, 0, codehead, 0, 4);

	   // FF FE is the little-endian UTF-16 mark; Java's "UTF-16" decoder reads the mark and
	   // honours its byte order.
	   if ((head[0] == (byte) 0xFF) && (head[1] == (byte) 0xFE))
	   {
	    code = "UTF-16";
	   } 
	   else if ((head[0] == (byte) 0xFE) && (head[1] == (byte) 0xFF))
	   {
	    // FE FF is the big-endian UTF-16 mark.
	    code = "Unicode";
	   } 
	   else if ((head[0] == (byte) 0xEF) && (head[1] == (byte) 0xBB) && (head[2] == (byte) 0xBF))
	   {
	    code = "UTF-8";
	   } 
	   else
	   {
	    // Any content without a recognised mark is decoded as GB2312.
	    code = "gb2312";
	   }

	   return code;
	 }  

	private void initTitle() {
		titleTv = (TextView) findViewById(R.id.title_text);
		titleTv.setText(R.string.helps);
	}
	
	private void initView() {
		gsText = (TextView) findViewById(R.id.gs);
		introText = (TextView) findViewById(R.id.introduction_text);
		introBtn = (TextView) findViewById(R.id.tab_introduction);
		gsBtn = (TextView) findViewById(R.id.tab_function);
		introBtn.setOnClickListener(this);
		gsBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The tabs are exclusive: each click shows one text view and hides the other with GONE, so
		// the hidden one takes no space.
		switch(v.getId()) {
			case R.id.tab_function:
				gsText.setVisibility(View.VISIBLE);
				introText.setVisibility(View.GONE);
				break;
			case R.id.tab_introduction:
				gsText.setVisibility(View.GONE);
				introText.setVisibility(View.VISIBLE);
				break;
			default:
				break;
		}
		
	}
}
