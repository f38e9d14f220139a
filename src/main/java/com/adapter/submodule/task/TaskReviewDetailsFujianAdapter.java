/*
 * Shows a list of attachment URLs, labels each row with a name fetched from the server, and on
 * click either opens a viewer screen or downloads the attachment. initView binds a row and asks
 * byFileNetPathGetFileName for its label, and the click sends video, image and text URLs to in-app
 * screens and everything else to downloadFromUrlPre. That method builds a file name on a worker
 * thread, and downLoadFromUrl reads the whole body into memory, writes it under external storage
 * and posts to downloadFileHandler on the main thread. In open mode the handler passes the saved
 * path to openFilePre, which checks that the viewer app is installed and launches it through
 * openFile; otherwise it only toasts the path.
 */
package com.adapter.submodule.task;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.activity.HomeImgBigImgsActivity;
import com.activity.VideoDetailsActivity;
import com.zenbenia.cc_nn_3m4k.R;
import com.ixratix.share_fujian;
import com.xuexiang.xutil.app.ActivityUtils;
import com.xuexiang.xutil.app.AppUtils;
import com.xuexiang.xutil.tip.ToastUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rennevia.myTools.print;
import rennevia.okhttp3net.okhttp3net;

/**
 * 附件列表的适配器
 */
public class TaskReviewDetailsFujianAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private       Context                mContext;
	/**
	 * Attachment URLs, one row each; getItemCount returns 0 when this is null.
	 */
	private String[]           dataList;
	private String[]           attachmentNames;
	                           // 下载文件的时候日志唯一key
	private       String       downloadFileLogKey    = "newsDetailsDownloadFile";
	                           // 附件文件在线浏览用
	private       String       downloadFileOkLoaclPath = "";
	                           // 附件下载完毕后handler
	private       Handler      downloadFileHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// what 0 means the download threw, 1 means a file was written (arg1 is the mode, obj
			// the saved path), and 2 means no usable URL, file name or save location could be
			// formed.
			switch (msg.what) {
				case 0:// 下载文件异常,请检查您的存储权限是否开启
					ToastUtils.toast("文件下载异常,请检查您的存储权限是否开启");
					break;
				case 1:// 文件下载成功,路径:
					// Uses the mode and path carried by the message, taken when that download
					// started, so a later click does not change them.
					downloadFileOkLoaclPath = (String) msg.obj;
					if (msg.arg1==0) {// 如果是点击打开操作
						openFilePre(downloadFileOkLoaclPath);
					} else {
						ToastUtils.toast("文件下载成功,路径:" + downloadFileOkLoaclPath);
					}
					break;
				case 2: // 文件地址异常,无法下载
					ToastUtils.toast("文件地址异常,无法下载");
					break;
				default:
					break;
			}
		}
	};
	                           // 下载附件的方式 0 点击打开,1 点击下载
	private       int          downloadFileCode                        = 0;
	                           // wps在线预览功能的key
	private final String wpsOnlinePreviewKeyName = "wpsOnlinePreview";
	
	/**
	 * Holds the clickable row view and the label that shows the fetched attachment name.
	 */
	public static class MyHolder extends RecyclerView.ViewHolder {
		private final TextView tv_fujianName;
		private final View fujianItem;

		
		public MyHolder(View view) {
			super(view);
			fujianItem = view.findViewById(R.id.fujiancccc);
			tv_fujianName = (TextView) view.findViewById(R.id.tv_fujianName);
		}
	}
	
	/**
	 * 回调声明
	 *
	 */
	public interface OnItemClickListener{
		void onItemClick(int position);
	}
	
	/**
	 * 接口声明
	 */
	private OnItemClickListener mItemClickListener;
	
	/**
	 * 暴露的接口,用于设置mItemClickListener
	 * @param itemClickListener
	 */
	public void setItemClickListener(OnItemClickListener itemClickListener) {
		this.mItemClickListener = itemClickListener;
	}
	
	/**
	 * Keeps both arrays as given; dataList alone decides the row count and each row's URL.
	 */
	public TaskReviewDetailsFujianAdapter(Context context, String[] dataList,String[] attachmentNames){
		this.dataList = dataList;
		this.mContext = context;
		this.attachmentNames = attachmentNames;
	}
	
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = View.inflate(mContext, R.layout.news_details_fujian_item, null);
		MyHolder myHolder = new MyHolder(view);
		return myHolder;
	}
	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		initView(holder,position);
	}
	
	@Override
	public int getItemCount() {
		return dataList == null ? 0 : dataList.length;
	}
	
	private void initView(RecyclerView.ViewHolder holder,int position) {
		MyHolder myHolder = (MyHolder) holder;
		myHolder.itemView.setTag(position);
		
		// 根据文件地址得到文件名称
		String fujianUrl = dataList[position];
		// Each bind sends one name request. The label is cleared and tagged with this row's URL, so
		// a late reply for a recycled view's old URL is ignored; rows with an empty URL stay blank.
		myHolder.tv_fujianName.setTag(fujianUrl);
		myHolder.tv_fujianName.setText("");
		if (!TextUtils.isEmpty(fujianUrl)) {
			byFileNetPathGetFileName(fujianUrl, myHolder.tv_fujianName);
		}
		// The listener captures this bind's fujianUrl and holder, and each rebind installs a new
		// one with the current row's values.
		myHolder.fujianItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (TextUtils.isEmpty(fujianUrl)) {
					return;
				}
				// Download mode (1) is the default; only office-type URLs below switch to open
				// mode (0), and downloadFromUrlPre reads the value once when it starts.
				downloadFileCode = 1;

				// 文件地址如果是以下几种则调用相应的预览页面
				if (fujianUrl.endsWith(".mp4")) {
					Intent intent = new Intent(mContext, VideoDetailsActivity.class);
					intent.putExtra("videoUrl", fujianUrl);
					mContext.startActivity(intent);
				} else if (fujianUrl.endsWith(".jpg") || fujianUrl.endsWith(".png")) {
					List<String> urls = new ArrayList<>();
					urls.add(fujianUrl);
					Intent intent = new Intent(mContext, HomeImgBigImgsActivity.class);
					intent.putExtra("imgUrls", (ArrayList<String>) urls);
					// The position extra is the string "0", pointing at the single image in the
					// list.
					intent.putExtra("position", "0");
					mContext.startActivity(intent);
				} else if (fujianUrl.endsWith(".txt")) {
					// 文件类型是txt
					Intent intent = new Intent(mContext, share_fujian.class);
					intent.putExtra("show_url", fujianUrl);
					mContext.startActivity(intent);
				} else {
					// Uses contains rather than endsWith, so ".docx" and ".xlsx" already match
					// ".doc" and ".xls". Both branches pass the label's current text as the name,
					// which is blank if the name reply has not arrived yet.
					if (fujianUrl.contains(".doc") || fujianUrl.contains(".docx")
							|| fujianUrl.contains(".xls") || fujianUrl.contains(".xlsx")
							|| fujianUrl.contains(".pptx") || fujianUrl.contains(".pdf")) {
						// 如果是使用wps预览功能的文件则直接下载和打开
						downloadFileCode = 0;
						downloadPermissions(fujianUrl, myHolder.tv_fujianName.getText().toString());
					} else {
						downloadPermissions(fujianUrl, myHolder.tv_fujianName.getText().toString());
					}
				}
			}
		});
	}
	
	/**
	 * 根据附件的网络地址得到附件名称
	 * @param url 文件网络地址
	 * @param textView 设置到哪个textview上面
	 */
	private void byFileNetPathGetFileName(final String url, final TextView textView){
		Log.e("news_details_list", "byFileNetPathGetFileName.start");
		HashMap<String, Object> map = new HashMap<>();
		ArrayList<String> list = new ArrayList<>();
		list.add(url);
		// The server takes a list under ufIpList; here it always holds just this one URL.
		map.put("ufIpList", list);
		okhttp3net.getInstance().postJson("api-f/file/getFileName", map, new okhttp3net.HttpCallBack() {
			@Override
			public void onSusscess(String result) {
				Log.e("news_details_list", "byFileNetPathGetFileName.onSusscess.result=" + result);
				// By the time the reply arrives the label may be bound to another row, so a reply
				// whose URL no longer matches the tag is dropped.
				if (!url.equals(textView.getTag())) {
					return;
				}
				try {
					JSONObject obj = new JSONObject(result);
					// The reply maps each requested URL to its name under data. A missing key
					// throws JSONException and leaves the label blank, and a JSON null comes back
					// as the text "null", which is shown as blank.
					String fileName = obj.getJSONObject("data").getString(url);
					if (fileName.equals("null")) {
						fileName = "";
					}
					textView.setText(fileName);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			@Override
			public void onError(String meg) {
				Log.e("news_details_list", "byFileNetPathGetFileName.onError.meg=" + meg);
				print.all(meg);
			}
		});
	}
	
	/**
	 * 	下载附件
	 */
	private void downloadPermissions(final String fujianUrl, final String fujianName){
		downloadFromUrlPre(fujianUrl, fujianName);
	}
	
	/**
	 * 打开文件,先点击下载,再打开
	 */
	private void downloadFromUrlPre(final String fujianNetUrl, final String fujianName) {
		if (downloadFileCode==0) {// 如果是点击打开
			ToastUtils.toast("文件正在打开,请勿执行其他操作");
		} else {
			ToastUtils.toast("文件开始下载,请勿执行其他操作");
		}
		// Files go straight under the external storage root; the trailing slash lets savePath +
		// fileName form the full path later.
		final String path = Environment.getExternalStorageDirectory().getPath() + "/";
		// Snapshots the mode before the thread starts, because a later click can overwrite
		// downloadFileCode; the snapshot reaches the handler as arg1.
		final int startCode = downloadFileCode;
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// 拼接得到的文件名称
					String fileName = fujianName;
					
					// 如果文件名称不包含后缀则给文件名称加上后缀
					if (!fileName.contains(".")) {
						int lastIndexOf = fujianNetUrl.lastIndexOf("/");
						if (lastIndexOf == -1 || (lastIndexOf == fujianNetUrl.length() - 1)) {// 如果根据路径得到不了名称或者路径最后一位是/ 则不进行下载
							downloadFileHandler.sendEmptyMessage(2);
							return;
						}
						fileName = fujianNetUrl.substring(lastIndexOf + 1);
						
						// Rejects a segment with no dot, one whose last dot is its first character
						// (".pdf"), or one ending in a dot, since no extension can be taken from
						// these.
						if (!fileName.contains(".") || fileName.lastIndexOf(".") == 0
								|| (fileName.lastIndexOf(".") == fileName.length() - 1)) {
							downloadFileHandler.sendEmptyMessage(2);
							return;
						} 
						// 根据网络链接得到文件地址的名称拼接传过来的名称最后的后缀
						if (!fujianName.equals("")) {
							fileName = fujianName + fileName.substring(fileName.lastIndexOf("."));
						}
					}
					
					Log.e(downloadFileLogKey, "fileName=" + fileName);
					
					downLoadFromUrl(fujianNetUrl, fileName, path, startCode);
				} catch (Exception e) {
					e.printStackTrace();
					downloadFileHandler.sendEmptyMessage(0);
				}
			}
		}).start();
	}
	
	/**
	 * 下载文件
	 * @param urlStr
	 * @param fileName
	 * @param savePath
	 * @throws IOException
	 */
	private void downLoadFromUrl(String urlStr, String fileName,
										String savePath, int code) throws IOException {
		Log.e(downloadFileLogKey, "downLoadFromUrl.start");
		URL url = new URL(urlStr);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		// 设置超时间为3秒
		conn.setConnectTimeout(3 * 1000);
		conn.setReadTimeout(3 * 1000);
		// 防止屏蔽程序抓取而返回403错误
		conn.setRequestProperty("User-Agent", "Mozilla/4.0 (compatible; MSIE 5.0; Windows NT; DigExt)");
		
		// 得到输入流
		InputStream inputStream = null;
		// 获取字节数组
		byte[] dataBytes;
		// The whole body is read into memory, and the stream and connection are closed in finally
		// before the file system is touched, so they are released even if reading fails.
		try {
			inputStream = conn.getInputStream();
			dataBytes = readInputStream(inputStream);
		} finally {
			if (inputStream != null) {
				inputStream.close();
			}
			conn.disconnect();
		}
		
		// 文件保存位置
		File saveDir = new File(savePath);
		
		// mkdir creates only the last directory level.
		if (!saveDir.exists()) {
			saveDir.mkdir();
		}
		File file = new File(saveDir + File.separator + fileName);
		String basePath = saveDir.getCanonicalPath();
		if (!basePath.endsWith(File.separator)) {
			basePath = basePath + File.separator;
		}
		// Comparing canonical paths refuses a name whose ".." segments resolve outside savePath;
		// it posts message 2 and writes nothing. The trailing separator keeps a sibling directory
		// whose name merely starts with the same text from matching.
		if (!file.getCanonicalPath().startsWith(basePath)) {
			if (inputStream != null) {
				inputStream.close();
			}
			downloadFileHandler.sendEmptyMessage(2);
			return;
		}
		// Opening the stream this way overwrites any existing file with the same name.
		FileOutputStream fileOutputStream = new FileOutputStream(file);
		try {
			fileOutputStream.write(dataBytes);
		} finally {
			fileOutputStream.close();
		}
		System.out.println("info:" + url + " download success");
		Log.e(downloadFileLogKey, "downLoadFromUrl.end");
		// 下载完毕
		downloadFileOkLoaclPath = savePath+fileName;
		// arg1 carries the snapshotted mode: 0 opens the file, and any other value only toasts the
		// path.
		downloadFileHandler.obtainMessage(1, code, 0, savePath + fileName).sendToTarget();
	}
	
	/**
	 * 从输入流中获取字节数组
	 *
	 * @param inputStream
	 * @return
	 * @throws IOException
	 */
	private byte[] readInputStream(InputStream inputStream) throws IOException {
		// Copies the stream in 1024-byte chunks until read returns -1, so the whole file is held
		// in memory, with one log line per chunk.
		byte[] buffer = new byte[1024];
		int len = -1;
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		while ((len = inputStream.read(buffer)) != -1) {
			byteArrayOutputStream.write(buffer, 0, len);
			Log.e(downloadFileLogKey, "readInputStream.while");
		}
		byteArrayOutputStream.close();
		return byteArrayOutputStream.toByteArray();
	}
	
	/**
	 * 显示文件前调用,判断手机上是否有wps并打开文件
	 * @param filePath 文件路径
	 */
	private void openFilePre(String filePath){
		// 先判断手机上有没有安装wps软件这个程序,如果没有提示安装
		boolean avilibleWps = isAvilibleWps();
		// When the viewer app is missing, the file stays downloaded and a dialog offers to install
		// the app.
		if (!avilibleWps) {
			notAvilibleWpsExe();
			return;
		}
		
		// 如果当前手机上有wps那么调用wps的打开文件
		try {
			boolean openOk = openFile(filePath);
			// A false result (file missing or viewer activity not found) and any exception both
			// end in the same toast giving the saved path.
			if (!openOk) {
				ToastUtils.toast("文件已下载到:"+downloadFileOkLoaclPath+",文件无法打开预览,请查看您手机是否有安装wps软件");
			}
		} catch (Exception e) {
			ToastUtils.toast("文件已下载到:"+downloadFileOkLoaclPath+",文件无法打开预览,请查看您手机是否有安装wps软件");
			Log.e(wpsOnlinePreviewKeyName,"openFilePre.e="+e.toString());
		}
	}
	
	/**
	 * 打开文件 wps软件
	 *
	 * @param filePath
	 */
	private boolean openFile(String filePath){
		// Builds an explicit intent for WpsModel.ClassName.NORMAL in WpsModel.PackageName.NORMAL,
		// with extras for normal open mode, a close broadcast, this app's package and clear-trace.
		Intent intents = new Intent();
		Bundle bundle = new Bundle();
		
		bundle.putString(WpsModel.OPEN_MODE, WpsModel.OpenMode.NORMAL);
		bundle.putBoolean(WpsModel.SEND_CLOSE_BROAD, true);
		bundle.putString(WpsModel.THIRD_PACKAGE, AppUtils.getPackageName());
		bundle.putBoolean(WpsModel.CLEAR_TRACE, true);
		
		intents.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intents.setAction(Intent.ACTION_VIEW);
		intents.setClassName(WpsModel.PackageName.NORMAL, WpsModel.ClassName.NORMAL);
		File file = new File(filePath);
		// Returning false makes openFilePre show the downloaded-to toast instead of launching.
		if (!file.exists()) {
			System.out.println("文件为空或者不存在");
			return false;
		}
		Uri uri;
		//如果SDK版本>=24，即：Build.VERSION.SDK_INT >= 24
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			// 通过FileProvider创建一个content类型的Uri
			uri = FileProvider.getUriForFile(mContext.getApplicationContext(), "com.zenbenia.cc_nn_3m4k.fileprovider", file);
			intents.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		} else {
			uri = Uri.fromFile(file);
		}
		intents.setData(uri);
		intents.putExtras(bundle);
		
		try {
			// 调用WPS打开
			ActivityUtils.startActivity(intents);
			return true;
		} catch (ActivityNotFoundException e) {
			System.out.println("打开wps异常："+e.toString());
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * 	判断手机是否安装wps
	 */
	private boolean isAvilibleWps(){
		PackageManager packageManager = mContext.getPackageManager();
		List<PackageInfo>  packageInfo   = packageManager.getInstalledPackages(0);
		boolean wpsOkHas = false;
		// Scans every installed package and compares names ignoring case, stopping at the first
		// match.
		for (int i = 0; i < packageInfo.size(); i++) {
			String pn = packageInfo.get(i).packageName;
			if (pn.equalsIgnoreCase(WpsModel.PackageName.NORMAL)) {
				wpsOkHas = true;
				break;
			}
		}
		
		return wpsOkHas;
	}
	
	/**
	 * Extra keys, package and class names, open modes and broadcast actions for the external
	 * viewer app; openFile and isAvilibleWps read their values from here.
	 */
	class WpsModel {
		
		public static final String OPEN_MODE = "OpenMode";
		public static final String THIRD_PACKAGE = "ThirdPackage";
		public static final String CLEAR_BUFFER = "ClearBuffer";
		public static final String CLEAR_TRACE = "ClearTrace";
		public static final String CLEAR_FILE = "ClearFile";            // 关闭后删除打开文件
		public static final String SEND_CLOSE_BROAD = "SendCloseBroad"; // 关闭时是否发送广播
		
		public static final String HOMEKEY_DOWN = "HomeKeyDown";
		public static final String BACKKEY_DOWN = "BackKeyDown";
		public static final String SAVE_PATH = "SavePath";              // 设置另存路径
		public static final String AUTO_JUMP = "AutoJump";              // 自动跳转到指定页
		public static final String VIEW_PROGRESS = "ViewProgress";      // 指定阅读进度， 0.35,指定阅读到35%
		public static final String VIEW_SCALE = "ViewScale";            // 指定阅读缩放比例
		public static final String VIEW_SCALE_X = "ViewScrollX";        // 指定阅读横向滚动比例
		public static final String VIEW_SCALE_Y = "ViewScrollY";        // 指定阅读纵向滚动比例
		public static final String CACHE_FILE_INVISIBLE = "CacheFileInvisible";// 缓存文件夹不可见
		public static final String SEND_SAVE_BROAD = "SendSaveBroad";           // 保存后发送广播
		public static final String USER_NAME = "UserName";
		public static final String ENTER_REVISE_MODE = "EnterReviseMode";       // 在线预览进入修订模式
		
		public class PackageName {
			public static final String NORMAL = "cn.wps.moffice_eng";
			public static final String ENGLISH = "cn.wps.moffice_eng";
		}
		
		public class ClassName {
			public static final String NORMAL = "cn.wps.moffice.documentmanager.PreStartActivity2";
			public static final String ENGLISH = "cn.wps.moffice.documentmanager.PreStartActivity2";
			public static final String ENTERPRISE = "cn.wps.moffice.documentmanager.PreStartActivity2"; // 企业定制类名
		}
		
		public class OpenMode {
			public static final String READ_ONLY = "ReadOnly";          // 只读
			public static final String READ_MODE = "ReadMode";         // 阅读模式
			public static final String SAVE_ONLY = "SaveOnly";         // 只能保存
			public static final String NORMAL = "Normal";              // 普通（各模式可切换）
		}
		
		public class Reciver {
			public static final String ACTION_CLOSE = "cn.wps.moffice.file.close";
			public static final String ACTION_SAVE = "cn.wps.moffice.file.save";
			public static final String ACTION_HOME = "com.kingsoft.writer.home.key.down";
			public static final String ACTION_BACK = "com.kingsoft.writer.back.key.down";
		}
	}
	
	/**
	 * 要弹框的警告窗口
	 */
	private void notAvilibleWpsExe(){
		// Casts mContext to Activity, so the adapter must be built with an Activity context before
		// this dialog can show.
		new AlertDialog.Builder((Activity) mContext)
				.setTitle("您的手机上未安装wps软件,是否跳转安装?")
				.setPositiveButton("确认", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						try {
							// Confirm first tries the app-store page for the viewer package.
							Uri           uri    = Uri.parse("market://details?id=cn.wps.moffice_eng");// wps商店网址
							Intent        intent = new Intent(Intent.ACTION_VIEW, uri);
							intent.addFlags(268435456);
							mContext.startActivity(intent);
						} catch (Exception e) {
							// Runs only if opening the store Uri threw.
							Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://mobile.baidu.com/item?docid=27031686"));// 百度手机助手下载wps
							// The fallback targets one specific browser activity; if that is
							// absent too, the error is only printed.
							intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
							try {
								mContext.startActivity(intent);
							} catch (ActivityNotFoundException e2) {
								e2.printStackTrace();
							}
						}
					}
				}).setNeutralButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		}).show();
	}
	
}
