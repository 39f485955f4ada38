/*
 * Drives the login screen: it restores remembered credentials, checks the server for a newer app
 * version and logs the user in. onCreate requests runtime permissions, opens the private
 * "userinfo" preferences, wires the views, then starts CheckVersionTask; if an update is reported,
 * a dialog can download the new APK on a background thread. A login click validates the fields and
 * runs LoginTask with an encoded password. On success, user details are encoded and written to
 * three stores (Utils.write, the shared editor and IOUtil) before MainActivity starts.
 */
package com.sysavio.enforcement.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.sysavio.enforcement.R;
import com.sysavio.enforcement.common.DoubleClickExitHelper;
import com.sysavio.enforcement.common.Constant;
import com.sysavio.enforcement.common.Encoder;
import com.sysavio.enforcement.common.FileUtils;
import com.sysavio.enforcement.common.IOUtil;
import com.sysavio.enforcement.common.StringUtils;
import com.sysavio.enforcement.common.Utils;
import com.sysavio.enforcement.model.CheckVersionResult;
import com.sysavio.enforcement.model.User;
import com.sysavio.enforcement.model.UserInfoResult;
import com.sysavio.enforcement.model.VersionInfo;
import com.sysavio.enforcement.task.BaseTask;
import com.sysavio.enforcement.task.CheckVersionTask;
import com.sysavio.enforcement.task.LoginTask;
import com.sysavio.enforcement.task.TaskManager;

public class LoginActivity extends Activity implements View.OnClickListener {
	private EditText edPasswd;
	private TextView tvLogin;
	private AutoCompleteTextView edUsername;
	Context context;
	private TextView tvReset;
	private CheckBox remeCheckBox;
	/**
	 * Filled in onClick from the username field; read again in the login callback.
	 */
	public String username;
	/**
	 * Holds the output of Encoder.encode for the typed password, not the raw text.
	 */
	public String passwd;
	SharedPreferences sharedPreferences;
	SharedPreferences.Editor editor;
	/**
	 * App version code read in onCreate and sent as the single argument of the version check.
	 */
	private int vers_code;
	private static final String CHECK_VERSION_INFO ="update_info";
	/**
	 * Value that the "不再提示" button stores under CHECK_VERSION_INFO, so later checks skip the
	 * update dialog.
	 */
	private static final String CHECK_VERSION_REFUSE ="refuse";
	private static final String USER_ID = "user_id";
	String[] permissionlist = {
			Manifest.permission.CAMERA,
			Manifest.permission.ACCESS_FINE_LOCATION,
			Manifest.permission.ACCESS_COARSE_LOCATION,
			Manifest.permission.SEND_SMS,
			Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.READ_PHONE_STATE
	};
	/**
	 * Built on the main thread, so it runs messages there; the download thread posts what=6 here
	 * because a Toast cannot be shown from that worker thread.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 6:
				Toast.makeText(context, R.string.update_msg2, Toast.LENGTH_LONG).show();
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.login_activity);
		context = this;
		// On API 23 and above, each permission that is not yet granted triggers a request for the
		// whole list with request code 1.
		for (String permission : permissionlist){
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
					requestPermissions(permissionlist, 1);
				}
			}
		}

		// Must be opened before initView, which reads the remember flag and saved credentials from
		// it; the one editor is shared by the checkbox listener and the login callback.
		sharedPreferences = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
		editor = sharedPreferences.edit();

		initView();
		
		initEvent();
		// Read before checkVersion, which sends it to the server.
		vers_code = Utils.getVersionCode(context);
		checkVersion();

	}

	private void checkVersion() {
		String loadingMsg = "检查版本信息";
		String failMsg = "更新版本信息失败";
		CheckVersionTask mTask = new CheckVersionTask(this, loadingMsg, failMsg);
		TaskManager.getInstance().addTask(mTask);
		mTask.setTaskListener(new BaseTask.TaskListener<CheckVersionResult>() {
			@Override
			public void onSucess(CheckVersionResult result) {
				// Only a flagged result carries version info; the dialog appears unless the stored
				// update flag equals "refuse".
				if (result.isRequestFlag()) {
					VersionInfo versionInfo = result.getVersionInfo();
					String readSpInfo = Utils.read(context, CHECK_VERSION_INFO);
					if (!readSpInfo.equals(CHECK_VERSION_REFUSE)) {
						showUpdateDialog(context, versionInfo);
					}
				} else {
					Toast.makeText(context, R.string.update_msg2, Toast.LENGTH_LONG).show();
				}

			}

			@Override
			public void onFailed() {

				Toast.makeText(context, R.string.more_check_version_failed, Toast.LENGTH_LONG).show();
			}

		});
		// The version code is turned into a String because the task takes string arguments.
		mTask.execute(vers_code+"");
	}

	private void showUpdateDialog(Context context, final VersionInfo info) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("版本升级");
		// Turns the literal two-character sequences backslash-n and backslash-t sent by the server
		// into a real line break and tabs. For example, text containing "\n\t\t\t\t" as typed
		// characters becomes a new line indented by four tabs.
		String description = info.getDescription().replace("\\n\\t\\t\\t\\t", "\n\t\t\t\t");
		builder.setMessage(getString(R.string.update_msg) + description);
		builder.setPositiveButton("现在更新", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				downLoadApk(info);
			}
		});
		builder.setNegativeButton("不再提示", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				//取消提示
				Utils.write(context, CHECK_VERSION_INFO, CHECK_VERSION_REFUSE);
				dialog.dismiss();
			}
		});
		builder.setNeutralButton("下次再说", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		AlertDialog dialog = builder.create();
		dialog.show();
	}



	protected void downLoadApk(final VersionInfo info) {
		final ProgressDialog progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setMessage("正在下载更新");
		progressDialog.show();

		// The download runs off the main thread. Any exception it throws is reported through the
		// handler rather than shown here.
		new Thread() {
			public void run() {

				try {
					FileUtils.getFileFromServer(context, info.getAppPath(), progressDialog);
				} catch (Exception e) {
					android.os.Message msg = handler.obtainMessage(6, null);
					handler.sendMessage(msg);
					e.printStackTrace();
				}
			}
		}.start();
	}

	private void initView() {
		edUsername = (AutoCompleteTextView) findViewById(R.id.username);
		edPasswd = (EditText) findViewById(R.id.password);
		tvLogin = (TextView) findViewById(R.id.login);
		tvReset = (TextView) findViewById(R.id.reset);
		remeCheckBox = (CheckBox) findViewById(R.id.checkBox_remeber_password);

		// The checkbox mirrors the "remeberUser" flag, and that flag decides whether saved
		// credentials are restored.
		if (sharedPreferences.getBoolean("remeberUser", false)) {
			remeCheckBox.setChecked(true);
		} else {
			remeCheckBox.setChecked(false);
		}

		//判断记住密码多选框的状态
		if (remeCheckBox.isChecked()) {
			//设置默认是记录密码状态
			String username = Encoder.decode(Constant.SERCRET_KEY,sharedPreferences.getString("reme_user", ""));
			String password = Encoder.decode(Constant.SERCRET_KEY,sharedPreferences.getString("reme_pass", ""));
			// Empty decoded values leave the field untouched, so an unset preference does not
			// overwrite the layout's contents.
			if (username != null && !"".equals(username)) {
				edUsername.setText(username);
			}
			if (password != null && !"".equals(password)) {
				edPasswd.setText(password);
			}
		} else {
			edUsername.setText("");
			edPasswd.setText("");
		}
		remeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {
				// Unchecking clears the saved credentials at once. Checking only sets the flag,
				// because the credentials are written after the next successful login.
				if (!isChecked) {
					editor.putBoolean("remeberUser", false);
					editor.putString("reme_user", "");
					editor.putString("reme_pass", "");
				} else {
					editor.putBoolean("remeberUser", true);
				}
				// commit writes synchronously, so the flag is on disk before the listener returns.
				editor.commit();

			}
		});
	}

	private void initEvent() {
		tvLogin.setOnClickListener(this);
		tvReset.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login:
			username = edUsername.getText().toString();

			//对密码进行加密
			passwd = Encoder.encode(Constant.SERCRET_KEY,edPasswd.getText().toString());

			// infoVerify checks the raw field text for the password, not the encoded passwd value.
			if (infoVerify()) {
				userLogin(username, passwd);
			}
			break;
		case R.id.reset:
			edUsername.setText("");
			edPasswd.setText("");
			break;

		default:
			break;
		}
	}

	/**
	 * 请求用户登录网络
	 */
	private void userLogin(String userId, String password) {
		String loadingMsg = "提交登录信息";

		// The third argument is the failure message passed to the task.
		LoginTask mTask = new LoginTask(this, loadingMsg, "用户名或密码不正确");
		TaskManager.getInstance().addTask(mTask);
		mTask.setTaskListener(new BaseTask.TaskListener<UserInfoResult>() {
			@Override
			public void onSucess(UserInfoResult result) {
				// SP保存用户信息
				if (result.isRequestFlag()) {
					// These Utils.write keys are separate from the editor keys below and the
					// IOUtil keys in saveData, so each store must be updated if a field is
					// renamed.
					Utils.write(context,USER_ID,  Encoder.encode(Constant.SERCRET_KEY,result.getUser().getEmpid()));
					Utils.write(context, "userorgname", Encoder.encode(Constant.SERCRET_KEY,result.getUser().getOrgname()));
					Utils.write(context, "userorgid", Encoder.encode(Constant.SERCRET_KEY,result.getUser().getOrgid()));
					Utils.write(context, "userrealname", Encoder.encode(Constant.SERCRET_KEY,result.getUser().getRealname()));
					Utils.write(context, "orgcode", Encoder.encode(Constant.SERCRET_KEY,result.getUser().getOrgcode()));
					Utils.write(context, "orglevel", Encoder.encode(Constant.SERCRET_KEY,result.getUser().getOrglevel()+""));
					Log.e("ddsfec",result.getUser().getOrgcode());
					editor.putString("username",Encoder.encode(Constant.SERCRET_KEY,username));
					editor.putString("passwd",Encoder.encode(Constant.SERCRET_KEY,passwd));
					editor.putString("userorgname",Encoder.encode(Constant.SERCRET_KEY,result.getUser().getOrgname()));
					editor.putString("empid",Encoder.encode(Constant.SERCRET_KEY,result.getUser().getEmpid()));
					editor.putString("userorgid",Encoder.encode(Constant.SERCRET_KEY,result.getUser().getOrgid()));
					editor.putString("userrealname",Encoder.encode(Constant.SERCRET_KEY,result.getUser().getRealname()));
					editor.putString("orgcode", Encoder.encode(Constant.SERCRET_KEY,result.getUser().getOrgcode()));
					editor.putString("token", Encoder.encode(Constant.SERCRET_KEY,result.getUser().getToken()));


					// Stores the raw field text after encoding, which is what initView decodes
					// back into the fields on the next launch.
					if (remeCheckBox.isChecked()) {
						editor.putString("reme_user", Encoder.encode(Constant.SERCRET_KEY,edUsername.getText().toString()));
						editor.putString("reme_pass", Encoder.encode(Constant.SERCRET_KEY,edPasswd.getText().toString()));
					}
					// Committed before MainActivity starts, so the new values are already stored
					// when it opens.
					editor.commit();

					Toast.makeText(getApplicationContext(), "登录成功", Toast.LENGTH_SHORT).show();
					saveData(result.getUser());
					toMainActivity();

				} else {
					// The server answered but refused the login. onFailed below covers the case
					// where the task itself fails.
					Toast.makeText(getApplicationContext(), result.getErrorMsg(), Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailed() {
				Toast.makeText(getApplicationContext(), "用户名或密码不正确", Toast.LENGTH_SHORT).show();
			}
		});
		// The arguments are, in order: user id, encoded password, device IMEI and device phone
		// number.
		mTask.execute(userId, password, Utils.getDeviceIMEI(context), Utils.getDevicePhone(context));
	}

	private void toMainActivity() {
		Intent intent = new Intent(getApplicationContext(),MainActivity.class);
		startActivity(intent);
	}

	/***
	 *保存用户信息
	 */
	private void saveData(User user) {
		// Keys here use camel case (userOrgId, userRealName), unlike the lower-case keys used with
		// Utils.write and the editor.
		IOUtil.writeString(context, "userOrgId", Encoder.encode(Constant.SERCRET_KEY,user.getOrgid()));
		IOUtil.writeString(context, "userOrgName", Encoder.encode(Constant.SERCRET_KEY,user.getOrgname()));
		IOUtil.writeString(context, "empid", Encoder.encode(Constant.SERCRET_KEY,user.getEmpid()));
		IOUtil.writeString(context, "empcode", Encoder.encode(Constant.SERCRET_KEY,user.getEmpcode()));
		IOUtil.writeString(context, "userRealName", Encoder.encode(Constant.SERCRET_KEY,user.getRealname()));

		IOUtil.writeString(context, "orgcode", Encoder.encode(Constant.SERCRET_KEY,user.getOrgcode()));
		// orglevel is turned into a String by appending "" before it is encoded.
		IOUtil.writeString(context, "orglevel", Encoder.encode(Constant.SERCRET_KEY,user.getOrglevel()+""));
	}

	/**
	 * 验证用户名密码
	 */
	private boolean infoVerify() {
		boolean valid = false;
		// Checks stop at the first empty field, so only one Toast appears per click.
		if (StringUtils.isEmpty(username)) {
			Toast.makeText(getApplicationContext(), R.string.username_empty, Toast.LENGTH_LONG).show();
		} else if (StringUtils.isEmpty(edPasswd.getText().toString())) {
			Toast.makeText(getApplicationContext(), R.string.password_empty, Toast.LENGTH_LONG).show();
		} else {
			valid = true;
		}
		return valid;
	}

	//回退键事件监听计数
	DoubleClickExitHelper doubleClick = new DoubleClickExitHelper(this);

	//回退应用事件
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key goes to the helper, which decides whether to exit on a second press.
			// Other keys keep their default handling.
			return doubleClick.onKeyDown(keyCode, event);
		}
		return super.onKeyDown(keyCode, event);
	}

}
