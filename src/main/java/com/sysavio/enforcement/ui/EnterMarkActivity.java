/*
 * Shows an enterprise's registration details and captures the device's longitude and latitude so
 * they can be sent as that enterprise's location. onCreate fills the details from the "enter"
 * extra and posts updateThread, which calls getLocation. getLocation picks an enabled provider,
 * shows the last known fix and registers locationlistner, whose updates keep overwriting the two
 * coordinate fields until onDestroy unregisters it. Saving reads the fields back, refuses empty
 * values and sends registration number, longitude and latitude through an EnterMarkTask; on
 * success the screen closes and MainActivity opens.
 */
package com.sysavio.enforcement.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sysavio.enforcement.R;
import com.sysavio.enforcement.common.StringUtils;
import com.sysavio.enforcement.model.Enter;
import com.sysavio.enforcement.model.EnterInfoResult;
import com.sysavio.enforcement.task.BaseTask;
import com.sysavio.enforcement.task.EnterMarkTask;
import com.sysavio.enforcement.task.TaskManager;

/**
 * 标绘
 *
 */
public class EnterMarkActivity extends Activity implements View.OnClickListener {

	private ImageView backBtn;
	private ImageView mainBtn;
	private ImageView quitBtn;
	private Context context;
	
	private Enter enter;
	
	private TextView compNameTv;
	private TextView regnoTv;
	private TextView legPerTv;
	private TextView contactTv;
	private TextView phoneTv;
	private TextView regAddrTv;
	private TextView regMonTv;
	private TextView validTim1Tv;
	private TextView validTim2Tv;
	private TextView addrTv;
	private TextView rangeTv;

	private TextView latitudeEt;
	private TextView longitudeEt;
	private Button reObtainBtn;
	private Button saveBtn;
	private Button cancelBtn;
	
	/**
	 * Filled from the text fields only when save is pressed, so they hold whatever the listener
	 * last wrote.
	 */
	String latitude;
	String longitude;
	LocationManager lm;
	Location location;
	
	/**
	 * Any message received re-posts updateThread; within this class only onCreate posts it.
	 */
	Handler updateBarHandler = new Handler() {
	      @Override
	      public void handleMessage(Message msg) {
	    	  updateBarHandler.post(updateThread);
	      }
	};

	/**
	 * Each run adds 10 to i and asks for a location; from the third run onward (i reaches 30)
	 * pending posts of the runnable are removed.
	 */
	Runnable updateThread = new Runnable() {
		int i=0;
	      public void run() {
	    	  i+=10;
	    	  getLocation();
	    	  if(i>=30){
	    		  updateBarHandler.removeCallbacks(updateThread);
	    	  }
	      }
	};
	
	/**
	 * Only position changes matter; provider state changes are ignored.
	 */
	private final LocationListener locationlistner = new LocationListener(){
		@Override
		public void onLocationChanged(Location location) {
			updateWithNewLocation(location);
		}

		@Override
		public void onProviderDisabled(String provider) {
			
		}

		@Override
		public void onProviderEnabled(String provider) {
			
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
			
		}	     
    };
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);    
        setContentView(R.layout.mer_location_layout);  
        context = this;
        enter = (Enter) getIntent().getSerializableExtra("enter");
        initTitle(); 
        initView();
        // Posted after initView so the coordinate fields exist when getLocation writes into them.
        updateBarHandler.post(updateThread);
      }  

	private void initTitle() {
	}
	
	private void initView() {
		compNameTv = (TextView) findViewById(R.id.location_comp_name);
		regnoTv = (TextView) findViewById(R.id.location_register_no);
		legPerTv = (TextView) findViewById(R.id.location_legal_person);
		contactTv = (TextView) findViewById(R.id.location_contact);
		phoneTv = (TextView) findViewById(R.id.location_contact_phone);
		regAddrTv = (TextView) findViewById(R.id.location_regis_address);
		regMonTv = (TextView) findViewById(R.id.location_regis_money);
		validTim1Tv = (TextView) findViewById(R.id.location_valid_time1);
		validTim2Tv = (TextView) findViewById(R.id.location_valid_time2);
		addrTv = (TextView) findViewById(R.id.location_busi_addr);
		rangeTv = (TextView) findViewById(R.id.location_busi_range);
		
		compNameTv.setText(enter.getEnterName());
		regnoTv.setText(enter.getRegno());
		legPerTv.setText(enter.getLegalPerson());
		contactTv.setText(enter.getContact());
		phoneTv.setText(enter.getPhone());
		regAddrTv.setText(enter.getRegAddr());
		// Registered capital is shown with the 万 unit suffix.
		regMonTv.setText(String.valueOf(enter.getRegMoney())+"万");
		// Keeps only the first ten characters, the yyyy-MM-dd part of a date-time string; these
		// strings must have at least ten characters.
		validTim1Tv.setText(enter.getValidTime1().substring(0, 10));
		validTim2Tv.setText(enter.getValidTime2().substring(0, 10));
		addrTv.setText(enter.getEnterAddr());
		rangeTv.setText(enter.getRang());
		
		longitudeEt = (TextView) findViewById(R.id.location_longitude);
		latitudeEt = (TextView) findViewById(R.id.location_latitude);
		reObtainBtn = (Button) findViewById(R.id.re_obtain);
		saveBtn = (Button) findViewById(R.id.location_save);
		cancelBtn = (Button) findViewById(R.id.location_back);
		
		reObtainBtn.setOnClickListener(this);
		saveBtn.setOnClickListener(this);
		cancelBtn.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.re_obtain:
			// Clearing first means that if no fix arrives the fields stay empty and save refuses
			// them instead of sending old values.
			longitudeEt.setText("");
			latitudeEt.setText("");
		    getLocation();
			break;
		case R.id.location_save:
			longitude = longitudeEt.getText().toString();
			latitude = latitudeEt.getText().toString();
			// Both coordinates are required; with either missing the user is told to get a
			// location first.
			if(StringUtils.isEmpty(longitude)||StringUtils.isEmpty(latitude)){
				Toast.makeText(getApplicationContext(), R.string.location_tip, Toast.LENGTH_LONG).show();
			}else{
				saveMark(longitude, latitude);
			}
			break;
		case R.id.location_back:
			finish();
			break;
		}

	}
	
	private void saveMark(String longitude, String latitude){
		String loadingMsg = getString(R.string.str_location);
		String failMsg = getString(R.string.str_location_failed);
		EnterMarkTask mTask = new EnterMarkTask(this, loadingMsg, failMsg);
		TaskManager.getInstance().addTask(mTask);
		mTask.setTaskListener(new BaseTask.TaskListener<EnterInfoResult>() {
			
			public void onSucess(EnterInfoResult result) {
				if(result.isOk()){
					Toast.makeText(context, R.string.str_location_success, Toast.LENGTH_LONG).show();
					// The screen is finished and MainActivity is started in its place.
					finish();
					toMainAcitivty();
				}else{
					Toast.makeText(context, R.string.str_location_failed, Toast.LENGTH_LONG).show();
				}
			}
			
			public void onFailed() {
				
			}
		});
		// Argument order is registration number, longitude, latitude.
		mTask.execute(new String[]{enter.getRegno(),longitude,latitude});
	}
	
	private void toMainAcitivty(){
		Intent intent = new Intent(context, MainActivity.class);
		startActivity(intent);
	}
	
	public void getLocation(){
		String serviceName = Context.LOCATION_SERVICE;
		lm = (LocationManager) getSystemService(serviceName);   
        // Asks for a fine, low-power provider that reports no altitude or bearing and incurs no
        // cost.
        Criteria criteria = new Criteria();    
        criteria.setAccuracy(Criteria.ACCURACY_FINE);    
        criteria.setAltitudeRequired(false);    
        criteria.setBearingRequired(false);    
        criteria.setCostAllowed(false);    
        criteria.setPowerRequirement(Criteria.POWER_LOW);    
        // With enabledOnly set to true, this returns null when no matching provider is enabled,
        // and then no position can be had.
        String provider = lm.getBestProvider(criteria, true);
        if (provider == null) {
            updateWithNewLocation(null);
            return;
        }
        // The last known fix gives an immediate value; it may be null, which produces the failure
        // toast.
        location = lm.getLastKnownLocation(provider);
        updateWithNewLocation(location);    
        // Further fixes come at most every 5000 ms or after 10 m of movement and go to
        // locationlistner.
        lm.requestLocationUpdates(provider, 5000, 10, locationlistner);  
	}
	
	// The screen stops listening for positions when it closes.
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (lm != null) {
			lm.removeUpdates(locationlistner);
		}
	}

	private void updateWithNewLocation(Location location) {  
		// Coordinates are written as plain decimal strings; a null location leaves the fields as
		// they were.
		if (location != null) {  
			longitudeEt.setText(String.valueOf(location.getLongitude()));
			latitudeEt.setText(String.valueOf(location.getLatitude()));
		}else{   
			Toast.makeText(getApplicationContext(), "未能获取到经纬度值 !",Toast.LENGTH_SHORT).show();  
		}    
	} 
}
