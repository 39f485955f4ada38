/*
 * Main menu screen of the enforcement app. It binds fourteen menu images, sends their clicks to
 * other screens and sets up the Universal Image Loader singleton. It also uploads inspection
 * tables saved on the device. Three tags, "produce_sids", "cater_sids" and "circula_sids", each
 * store '@'-separated sids, and each sid key stores one JSON object. For each tag that has a
 * value, a task sends the count and a JSON array; on an ok result, the accepted sids are cleared
 * and the tag is rewritten with the rest. Some clicks start an activity directly, while others go
 * through one or two choice dialogs that add "source" and "queryType" extras.
 */
package com.sysavio.enforcement.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.sysavio.enforcement.R;
import com.sysavio.enforcement.common.IOUtil;
import com.sysavio.enforcement.model.SubmitTableResult;
import com.sysavio.enforcement.task.BaseTask;
import com.sysavio.enforcement.task.CaterTableTask;
import com.sysavio.enforcement.task.CirculaTableTask;
import com.sysavio.enforcement.task.ProduceTableTask;
import com.sysavio.enforcement.task.TaskManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the one click listener for every menu image, and onClick tells them apart by view id.
 */
public class MainActivity extends Activity implements View.OnClickListener {

	/**
	 * Holds this activity so the anonymous task listeners and dialogs can show toasts with it.
	 */
	private Context context;

	private ImageView announcement; // 公告推送
	private ImageView record; // 一户一档
	private ImageView dailySupervision; // 日常监管
	private ImageView specialInspection; // 专项检查
	private ImageView locationAnnotation; // 位置标注
	private ImageView kitchenMonitoring; // 厨房监控
	private ImageView systemHelps; // 系统帮助
	private ImageView ticketsQuery; // 票据查询
	private ImageView foodInfo; // 食品信息
	private ImageView scoresManagement; // 积分管理
	private ImageView companycheckself_img;//企业自查录入
	private ImageView daily_check_img;//日常检查
	private ImageView playerMonitor;//厨房监控实时视频
	private ImageView admin_certificate_img;//凭证票据的管理

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_activity);
		this.context = this;
		// initView must run before initEvent, because initEvent calls setOnClickListener on the
		// fields that initView fills; an id missing from main_activity would leave a field null
		// and fail there.
		initView();
		initEvent();

		// Only prints the public DCIM directory path to standard output; nothing else reads it.
		System.out.println(Environment
				.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
				.getPath());
		
		// The loader is configured here because the Universal Image Loader must be given a
		// configuration with init before getInstance can display images.
		initImageLoader();
		//进入主界面时上传所有的已保存的表格
		postAllTable();
	}
	private void postAllTable() {
		
		// An empty value means nothing is pending for that kind of table. Skipping it also keeps
		// getSavedTableNum from counting one table, because "".split("@") returns one element.
		if(!IOUtil.readString(context, "produce_sids").equals("")){
			postAllProdTable();
		}
		if(!IOUtil.readString(context, "cater_sids").equals("")){
			postAllCaterTable();
		}
		if(!IOUtil.readString(context, "circula_sids").equals("")){
			postAllCircuTable();
		}
	}
	/**
	 * Uploads every saved production table in one task; the circulation and cater methods below
	 * follow the same flow with their own task class and tag.
	 */
	private void postAllProdTable(){
		String loadingMsg = getString(R.string.str_submit_table_info);
		String failMsg = getString(R.string.str_submit_table_info_failed);
		ProduceTableTask mTask = new ProduceTableTask(MainActivity.this, loadingMsg,
				failMsg);
		// The task is registered with TaskManager first, and the listener is attached before
		// execute so the result callback is set when the task finishes.
		TaskManager.getInstance().addTask(mTask);
		mTask.setTaskListener(new BaseTask.TaskListener<SubmitTableResult>() {
			@Override
			public void onSucess(SubmitTableResult result) {
				// getResultInfo holds the sids that the server accepted. Only those are removed,
				// so tables it did not accept stay saved and are sent again the next time this
				// screen is created.
				if (result.isOk()) {
					//sid 上传成功
					deleteSavedTables(result.getResultInfo(),"produce_sids");
					Toast.makeText(context, R.string.str_submit_table_info_success,
							Toast.LENGTH_LONG).show();
				} else { 
					// 提交失败
					Toast.makeText(context,
							R.string.str_submit_table_info_failed,
							Toast.LENGTH_LONG).show();
				}
			}

			@Override
			public void onFailed() {
				 Toast.makeText(context,
						 R.string.str_submit_table_info_failed,
						 Toast.LENGTH_LONG).show();
			}
		});
		try {
			// The first argument is the table count as a string and the second is the JSON array
			// text; with "a@b@" stored, these are "2" and a two-element array.
			mTask.execute(getSavedTableNum("produce_sids")+"",getSavedTables("produce_sids"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Same flow as postAllProdTable, keyed by "circula_sids" and sent with CirculaTableTask.
	 */
	private void postAllCircuTable(){
		String loadingMsg = getString(R.string.str_submit_table_info);
		String failMsg = getString(R.string.str_submit_table_info_failed);
		CirculaTableTask mTask = new CirculaTableTask(MainActivity.this, loadingMsg,
				failMsg);
		TaskManager.getInstance().addTask(mTask);
		mTask.setTaskListener(new BaseTask.TaskListener<SubmitTableResult>() {
			@Override
			public void onSucess(SubmitTableResult result) {
				if (result.isOk()) {
					//sid 上传成功
					deleteSavedTables(result.getResultInfo(),"circula_sids");
					Toast.makeText(context, R.string.str_submit_table_info_success,
							Toast.LENGTH_LONG).show();
				} else { 
					// 提交失败
					Toast.makeText(context,
							R.string.str_submit_table_info_failed,
							Toast.LENGTH_LONG).show();
				}
			}

			@Override
			public void onFailed() {
				 Toast.makeText(context,
						 R.string.str_submit_table_info_failed,
						 Toast.LENGTH_LONG).show();
			}
		});
		try {
			mTask.execute(getSavedTableNum("circula_sids")+"",getSavedTables("circula_sids"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Same flow as postAllProdTable, keyed by "cater_sids" and sent with CaterTableTask.
	 */
	private void postAllCaterTable(){
		String loadingMsg = getString(R.string.str_submit_table_info);
		String failMsg = getString(R.string.str_submit_table_info_failed);
		CaterTableTask mTask = new CaterTableTask(MainActivity.this, loadingMsg,
				failMsg);
		TaskManager.getInstance().addTask(mTask);
		mTask.setTaskListener(new BaseTask.TaskListener<SubmitTableResult>() {
			@Override
			public void onSucess(SubmitTableResult result) {
				if (result.isOk()) {
					//sid 上传成功
					deleteSavedTables(result.getResultInfo(),"cater_sids");
					Toast.makeText(context, R.string.str_submit_table_info_success,
							Toast.LENGTH_LONG).show();
				} else { 
					// 提交失败
					Toast.makeText(context,
							R.string.str_submit_table_info_failed,
							Toast.LENGTH_LONG).show();
				}
			}

			@Override
			public void onFailed() {
				 Toast.makeText(context,
						 R.string.str_submit_table_info_failed,
						 Toast.LENGTH_LONG).show();
			}
		});
		try {
			mTask.execute(getSavedTableNum("cater_sids")+"",getSavedTables("cater_sids"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Looks up each sid as its own key and parses the stored text as a JSON object, adding the
	 * objects in list order. If any entry fails to parse, the JSONException is caught and the
	 * whole batch becomes an empty string instead of a partial array.
	 */
	private String getSavedTables(String tag){
		
		try {
			// split drops trailing empty strings, so the trailing '@' that deleteSavedTables
			// writes adds no empty sid: "a@b@" gives [a, b].
			String[] sids = IOUtil.readString(context, tag).split("@");
			JSONArray array = new JSONArray();
			for(int i=0;i<sids.length;i++){
				String info = IOUtil.readString(context, sids[i]);
				JSONObject object = new JSONObject(info);
				array.put(object);
			}
			return array.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return "";
	}
	/**
	 * Splits the same stored value in the same way as getSavedTables, so the count matches the
	 * array length whenever every entry parses.
	 */
	private int getSavedTableNum(String tag){
		
		String[] sids = IOUtil.readString(context, tag).split("@");
		
		return sids.length;
	}
	//上传服务器成功后，删掉自己的缓存
	private void deleteSavedTables(ArrayList<String> list,String tag){
		
		// The tag's list is read before anything is written, so the sids to keep are worked out
		// from the same list that was uploaded.
		String[] sids = IOUtil.readString(context, tag).split("@");
		for(int i=0;i<list.size();i++){
			// Each accepted sid's stored JSON is overwritten with an empty string rather than
			// removed as a key.
			IOUtil.writeString(context, list.get(i), "");
		}
		// 保留服务器未接收的表格
		StringBuffer buffer = new StringBuffer();
		// Example: with "a@b@c@" stored and [a, c] accepted, a and c are cleared and the tag
		// becomes "b@". If every sid is accepted, the tag becomes empty and postAllTable skips it
		// next time.
		for(int j=0;j<sids.length;j++){
			if(!list.contains(sids[j])){
				buffer.append(sids[j]).append("@");
			}
		}
		
		IOUtil.writeString(context, tag,buffer.toString());
	}

	/**
	 * Builds one global configuration for the ImageLoader singleton; onCreate calls it before the
	 * table upload starts.
	 */
	@SuppressWarnings("static-access")
	private void initImageLoader() {
		ImageLoader imageLoader = ImageLoader.getInstance();

		// Shows the stub drawable while an image loads and the error drawable when the uri is
		// empty or loading fails, and caches results both in memory and on disk.
		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.pic_loading).showImageOnFail(R.drawable.pic_error) // 设置图片Uri为空或是错误的时候显示的图片
				.cacheInMemory().cacheOnDisc().build();

		// Decoded bitmaps are capped at 480x800 in memory and written to disk as JPEG at quality
		// 75 within the same bounds. Three threads load at priority NORM_PRIORITY - 1, which is 4.
		// The memory cache holds up to 2 * 1024 * 1024 = 2,097,152 bytes and evicts by use
		// frequency, only one decoded size per image is kept in memory, and disk files are named
		// by hash code.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				getApplicationContext())
				.memoryCacheExtraOptions(480, 800)
				.discCacheExtraOptions(480, 800, Bitmap.CompressFormat.JPEG, 75)
				.threadPoolSize(3).threadPriority(Thread.NORM_PRIORITY - 1)
				.denyCacheImageMultipleSizesInMemory()
				// 设置内存缓存大小
				.memoryCache(new UsingFreqLimitedMemoryCache(2 * 1024 * 1024))
				.discCacheFileNameGenerator(new HashCodeFileNameGenerator())
				.defaultDisplayImageOptions(defaultOptions).enableLogging()
				.build();

		imageLoader.init(config);
	}

	/**
	 * Looks up the fourteen menu images in main_activity by id; each cast assumes the view is an
	 * ImageView.
	 */
	private void initView() {
		announcement = (ImageView) this.findViewById(R.id.notice);
		record = (ImageView) this.findViewById(R.id.record);
		dailySupervision = (ImageView) this
				.findViewById(R.id.daily_supervision);
		specialInspection = (ImageView) this
				.findViewById(R.id.special_inspection);
		locationAnnotation = (ImageView) this
				.findViewById(R.id.location_annotation);
		kitchenMonitoring = (ImageView) this
				.findViewById(R.id.kitchen_monitoring);
		systemHelps = (ImageView) this.findViewById(R.id.system_helps);
		ticketsQuery = (ImageView) this.findViewById(R.id.tickets_query);

		foodInfo = (ImageView) this.findViewById(R.id.food_info);
		
		scoresManagement = (ImageView) this.findViewById(R.id.scores_management);
		companycheckself_img = (ImageView) this
				.findViewById(R.id.companycheckself_img);
		daily_check_img = (ImageView) this
				.findViewById(R.id.daily_check_img);
		playerMonitor = (ImageView) this.findViewById(R.id.player_monitor_iv);
		admin_certificate_img = (ImageView) this.findViewById(R.id.admin_certificate_tab);	

	}

	/**
	 * Sends every menu image to this activity's onClick.
	 */
	private void initEvent() {
		announcement.setOnClickListener(this);
		record.setOnClickListener(this);
		dailySupervision.setOnClickListener(this);
		specialInspection.setOnClickListener(this);
		locationAnnotation.setOnClickListener(this);
		kitchenMonitoring.setOnClickListener(this);
		systemHelps.setOnClickListener(this);
		ticketsQuery.setOnClickListener(this);

		foodInfo.setOnClickListener(this);

		scoresManagement.setOnClickListener(this);
		
		companycheckself_img.setOnClickListener(this);
		daily_check_img.setOnClickListener(this);
		
		playerMonitor.setOnClickListener(this);
		
		admin_certificate_img.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Each case must match an id bound in initView; a click on a view whose id has no case
		// does nothing.
		int id = v.getId();
		switch (id) {

		case R.id.notice: // 公告推送
			Intent intent = new Intent(getApplicationContext(),
					NoticeActivity.class);
			startActivity(intent);
			break;

		case R.id.daily_supervision: // 日常监管

			// The chosen row index 0 to 2 becomes int queryType 1 to 3, with source "dialyVision";
			// for example, row 1 (流通环节) sends queryType 2.
			new AlertDialog.Builder(this)
					.setTitle("请选择日常监管类型")
					.setItems(new String[] { "生产环节", "流通环节", "餐饮环节" },
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									Intent intent = new Intent(
											getApplicationContext(),
											DialyVisionQueryActivity.class);
									intent.putExtra("source", "dialyVision");
									switch (which) {
									case 0:
										intent.putExtra("queryType", 1);
										break;
									case 1:
										intent.putExtra("queryType", 2);
										break;
									case 2:
										intent.putExtra("queryType", 3);
										break;

									default:
										break;
									}
									startActivity(intent);
								}
							}).show();

			break;
		case R.id.record: // 一户一档

			// Uses the same mapping with source "recordFiles", plus a fourth row whose index 3
			// maps to queryType 6 rather than 4.
			new AlertDialog.Builder(this)
					.setTitle("请选择一户一档类型")
					.setItems(
							new String[] { "生产环节", "流通环节", "餐饮环节", "农产品环节" },
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									Intent intent = new Intent(
											getApplicationContext(),
											DialyVisionQueryActivity.class);
									intent.putExtra("source", "recordFiles");
									switch (which) {
									case 0:
										intent.putExtra("queryType", 1);
										break;
									case 1:
										intent.putExtra("queryType", 2);
										break;
									case 2:
										intent.putExtra("queryType", 3);
										break;
									case 3:
										intent.putExtra("queryType", 6);
										break;

									default:
										break;
									}
									startActivity(intent);
								}
							}).show();

			break;
		case R.id.special_inspection: // 专项检查
			startActivity(new Intent(getApplicationContext(),
					SpecialRenovateActivity.class));
			break;

		case R.id.food_info: // 食品信息
			// Row 0 goes on to the stage dialog, and row 1 opens GoodsDetailActivity with no
			// extras.
			new AlertDialog.Builder(this)
					.setTitle("请选择食品信息类别")
					.setItems(new String[] { "食品巡查", "食品查询" },
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									switch (which) {
									case 0:
										Intent intent3 = new Intent(
												getApplicationContext(),
												DialyVisionQueryActivity.class);
										intent3.putExtra("source", "food");
										// The food intent is not started here. showStageDialog adds
										// queryType and starts it after a second choice, and
										// cancelling that dialog starts nothing.
										showStageDialog(intent3, "请选择食品查询类型");
										break;
									case 1:
										Intent intent5 = new Intent(
												getApplicationContext(),
												GoodsDetailActivity.class);
										startActivity(intent5);
										break;

									default:
										break;
									}
								}
							}).show();

			break;
		case R.id.location_annotation: // 位置标注
			Intent intent1 = new Intent(getApplicationContext(),
					DialyVisionQueryActivity.class);
			// Only source "mark" is set; this case adds no queryType.
			intent1.putExtra("source", "mark");
			startActivity(intent1);
			break;

		case R.id.scores_management: // 积分管理
			Intent intent_scores = new Intent(getApplicationContext(),
					DialyVisionQueryActivity.class);
			intent_scores.putExtra("source", "scoresManage");
			// This intent starts only after a stage is picked in showStageDialog, which adds int
			// queryType 1 to 3.
			showStageDialog(intent_scores, "请选择积分管理类型");

			break;

		case R.id.kitchen_monitoring: // 厨房监控
			// Built with this activity as the context, whereas most other cases use the
			// application context.
			Intent intent2 = new Intent(this, CaterAllVideoActivity.class);
			startActivity(intent2);
			break;

		case R.id.system_helps: // 系统帮助

			Intent intent3 = new Intent(getApplicationContext(),
					HelpsActivity.class);
			startActivity(intent3);

			break;
		case R.id.tickets_query: // 票据查询
			Intent intent4 = new Intent(getApplicationContext(),
					TicketsQueryActivity.class);
			startActivity(intent4);
			break;

		case R.id.companycheckself_img: // 企业自查
			Intent intent5 = new Intent(this, EnterpriseSelfCheckActivity.class);
			startActivity(intent5);
			break;
		case R.id.daily_check_img: // 日常检查
			// Same title and rows as daily supervision, but the target is DailyCheckActivty and
			// row 0 opens a second dialog before anything starts.
			new AlertDialog.Builder(this)
					.setTitle("请选择日常监管类型")
					.setItems(new String[] { "生产环节", "流通环节", "餐饮环节" },
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									Intent intent = new Intent(
											getApplicationContext(),
											DailyCheckActivty.class);
									// Unlike the other menus, DailyCheckActivty gets queryType as
									// a String ("1", "2", "3", or "4" via showProduceTypeDialog), while
									// DialyVisionQueryActivity gets an int. The reader must use
									// the matching getter.
									switch (which) {
									case 0:
										showProduceTypeDialog(intent, "请选择生产环节类型");
										    
										break;
									case 1:
										intent.putExtra("queryType", "2");
										startActivity(intent);
										break;
									case 2:
										intent.putExtra("queryType", "3");
										startActivity(intent);
										break;

									default:
										break;
									}
								}
							}).show();
			break;

		// Opens the live monitor screen with no extras.
		case R.id.player_monitor_iv:
			Intent pIntent = new Intent(this, PlayerMonitorActivity.class);
			startActivity(pIntent);
			break;
		// Opens the certificate screen with no extras.
		case R.id.admin_certificate_tab:
					Intent intent_admin = new Intent(this, AdminCertificateActivity.class);
					startActivity(intent_admin);
			break;
		}
	}

	/**
	 * Second choice for the production stage: row 0 puts the String "1" and row 1 puts the String
	 * "4" as queryType, then starts the intent passed in. Dismissing the dialog starts nothing.
	 */
	private void showProduceTypeDialog(final Intent in, String title) {
		new AlertDialog.Builder(this)
				.setTitle(title)
				.setItems(new String[] { "生产企业", "保健品" },
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								switch (which) {
								case 0:
									in.putExtra("queryType", "1");
									startActivity(in);
									break;
								case 1:
									in.putExtra("queryType", "4");
									startActivity(in);
									break;
								default:
									break;
								}
							}
						}).show();
	}

	/**
	 * Shared second step for food and scores. Rows 0 to 2 add int queryType 1, 2 or 3 to the
	 * caller's intent and start it, keeping the extras the caller already set, such as source. The
	 * intent is final because the listener captures it.
	 */
	private void showStageDialog(final Intent in, String title) {
		new AlertDialog.Builder(this).setTitle(title)
				.setItems(new String[] { "生产环节", "流通环节", "餐饮环节" },
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								switch (which) {
								case 0:
									in.putExtra("queryType", 1);
									startActivity(in);
									break;
								case 1:
									in.putExtra("queryType", 2);
									startActivity(in);
									break;
								case 2:
									in.putExtra("queryType", 3);
									startActivity(in);
									break;
								default:
									break;
								}
							}
						}).show();

	}

}
