/*
 * Android screen that starts a review of a bid's tender documents. Seven read-only project values
 * come in through the intent, and the user picks a review deadline, the users who may see the
 * review, up to three files, grid pictures and one video. Each file, picture and video is uploaded
 * to the same upload endpoint on its own. The returned URLs are kept in fujianDataList, picList
 * and up_video_url. On submit, post_okhttp3_data_save joins all of these URLs into one
 * comma-separated "annex" value and posts it with the bid id, creator and visible users. The grid
 * adapter reports taps back through the event bus to mmBusData, and picker and chooser results
 * return through onActivityResult.
 */
package com.activity.submodule.market_manage.bidmanage.tenderingfilereview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.activity.oa_home.mail.MailZuzhijiagouActivity;
import com.activity.submodule.market_manage.MarketmanageTextboxActivity;
import com.adapter.forUpPicAdapter;
import com.adapter.new_fabu.FujianRvAdapter;
import com.base.myBaseActivity;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bumptech.glide.Glide;
import com.rendador.NewFabuFujianListBean;
import com.rendador.bus_bean_for_jiugongge;
import com.rendador.return_bean;
import com.rendador.tablayout_bean;
import com.google.gson.Gson;
import com.json.PictureFileUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.zenbenia.cc_nn_3m4k.R;
import com.news.NewFabuFujianNameUpdateActivity;
import com.calritor.data_bean.up_picc_bean;
import com.thl.filechooser.FileChooser;
import com.xindanci.zhubao.utils.SPUtils;
import com.xuexiang.xutil.tip.ToastUtils;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import rennevia.myConfig.myfunction;
import rennevia.myTools.print;
import rennevia.my_view.NoScrollLinearLayoutManager;
import rennevia.okhttp3net.okhttp3net;

/**
 * 标书文件评审--发起
 */
public class MarketmanageTenderingfilereviewFaqiActivity extends myBaseActivity implements
		View.OnClickListener{
	/**
	 * Alias of this activity, used for intents, Glide, preferences and the file chooser.
	 */
	private Context context = this;
	/**
	 * Log tag used by most Log.e calls in this class.
	 */
	private final String logKeyName = "MmTenderingfilereviewFA";
	private String pageTitle;
	/**
	 * 只展示item
	 */
	private ArrayList<String> onlyExhibitionItemValues;
	/**
	 * Bid id from the intent, -1 when absent; sent as "bidId".
	 */
	private int id;
	private TextView tv_projectName;
	private TextView tv_biddingNo;
	private TextView tv_projectDescription;
	private TextView tv_affiliatedGroup;
	private TextView tv_nameOfTheOwner;
	private TextView tv_qualificationRequirements;
	private TextView tv_performanceRequirements;
	/**
	 * Visible users as user id to name. Ids and names strings are built by iterating this same key
	 * set, so the i-th id and the i-th name line up while the map is unchanged.
	 */
	private final HashMap<String, String> accepterDataList = new HashMap<>();
	/**
	 * Preset visible user from the intent; null extras are normalized to "".
	 */
	private String accepterId = "";
	private String accepterName = "";
	private TextView tv_accepter;
	/**
	 * Holds the chosen deadline text, which submit requires to be non-empty.
	 */
	private TextView tv_reviewDeadline;
	forUpPicAdapter picAdapter;
	/**
	 * Grid items: each uploaded picture URL is the item title, plus one placeholder titled "add"
	 * kept as the last item while the grid is not full.
	 */
	private ArrayList<tablayout_bean> picList = new ArrayList<>();
	/**
	 * True once the grid holds pic_num pictures and the "add" tile has been dropped; mmBusData
	 * then ignores add taps.
	 */
	Boolean not_up = false;
	int pic_num = 9;

	/**
	 * 修改附件名称和选择接收人的请求码
	 */
	private final int updateFujianNamePageRequestCode = 4869;
	/**
	 * Request code for the visible-user chooser; its result is parsed in onActivityResult.
	 */
	private final int jieshourenPageRequestCode = 4870;
	/**
	 * Uploaded files, each with a display name, server URL and local path. upload_file caps the
	 * list at three, and submit sends the names' URLs first in the annex string.
	 */
	private List<NewFabuFujianListBean.DataBean> fujianDataList = new ArrayList<>();
	private FujianRvAdapter fujianRvAdapter = null;
	/**
	 * 成功调起修改界面后得到哪个index的item
	 */
	private int jumpUpdateFujiannameUpdateItemIndex = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_marketmanage_tenderingfilereview_faqi);
		// initData must run first because initView reads onlyExhibitionItemValues and
		// accepterDataList.
		initData();
		initView();
	}

	private void initData() {
		accepterId = getIntent().getStringExtra("accepterId");
		accepterName = getIntent().getStringExtra("accepterName");
		// Missing extras come back null; turning them into "" keeps later string joins from
		// printing "null".
		if (TextUtils.isEmpty(accepterId)) {
			accepterId = "";
		}
		if (TextUtils.isEmpty(accepterName)) {
			accepterName = "";
		}
		Log.e(logKeyName, "initData.accepterId=" + accepterId + " accepterName=" + accepterName);
		// Only a non-empty id seeds the map, so a page opened without a preset user starts with no
		// visible users.
		if (!TextUtils.isEmpty(accepterId)) {
			accepterDataList.put(accepterId, accepterName);
		}
		pageTitle = getIntent().getStringExtra("pageTitle");
		id = getIntent().getIntExtra("id", -1);
		// initView reads indexes 0 to 6 of this list, so callers must pass at least seven values.
		onlyExhibitionItemValues = (ArrayList<String>) getIntent().getSerializableExtra("onlyExhibitionItemValues");
	}

	private void initView() {
		// Falls back to a fixed title when no pageTitle extra was given.
		myfunction.setView(context, R.id.show_title, TextUtils.isEmpty(pageTitle) ? "创建招标文件评审" : pageTitle);
		((TextView) findViewById(R.id.guanliii)).setText("");
		((TextView) findViewById(R.id.guanliii)).setOnClickListener(new
																		View.OnClickListener() {
																			@Override
																			public void onClick(View v) {

																			}
																		});
		register_event_bus();

		// The image selector library needs a loader for its thumbnails; Glide loads each local
		// path into the given view.
		ISNav.getInstance().init(new ImageLoader() {
			@Override
			public void displayImage(Context context, String path, ImageView imageView) {
				Glide.with(context).load(path).into(imageView);
			}
		});


		GridView up_picc = (GridView) findViewById(R.id.up_picc);
		picAdapter = new forUpPicAdapter(picList, context);
		up_picc.setAdapter(picAdapter);
		// Seeds the grid with the "add" tile. The adapter must already exist, because init_data
		// calls notifyDataSetChanged on it.
		init_data(new tablayout_bean("add"), false);
		fujianListRvInit();
		tv_accepter = (TextView) findViewById(R.id.tv_accepter);
		tv_reviewDeadline = (TextView) findViewById(R.id.tv_reviewDeadline);
		tv_projectName = (TextView) findViewById(R.id.tv_projectName);
		tv_biddingNo = (TextView) findViewById(R.id.tv_biddingNo);
		tv_projectDescription = (TextView) findViewById(R.id.tv_projectDescription);
		tv_affiliatedGroup = (TextView) findViewById(R.id.tv_affiliatedGroup);
		tv_nameOfTheOwner = (TextView) findViewById(R.id.tv_nameOfTheOwner);
		tv_qualificationRequirements = (TextView) findViewById(R.id.tv_qualificationRequirements);
		tv_performanceRequirements = (TextView) findViewById(R.id.tv_performanceRequirements);
		tv_accepter.setOnClickListener(this);
		tv_reviewDeadline.setOnClickListener(this);
		tv_projectName.setOnClickListener(this);
		tv_biddingNo.setOnClickListener(this);
		tv_projectDescription.setOnClickListener(this);
		tv_affiliatedGroup.setOnClickListener(this);
		tv_nameOfTheOwner.setOnClickListener(this);
		tv_qualificationRequirements.setOnClickListener(this);
		tv_performanceRequirements.setOnClickListener(this);

		// Shows the intent-seeded visible user, if any, before the user opens the chooser.
		byAccepterDataListCreateTvAccepterUi();
		// The seven values fill the read-only fields in a fixed order: project name, bidding
		// number, description, group, owner, qualification and performance requirements.
		tv_projectName.setText(onlyExhibitionItemValues.get(0));
		tv_biddingNo.setText(onlyExhibitionItemValues.get(1));
		tv_projectDescription.setText(onlyExhibitionItemValues.get(2));
		tv_affiliatedGroup.setText(onlyExhibitionItemValues.get(3));
		tv_nameOfTheOwner.setText(onlyExhibitionItemValues.get(4));
		tv_qualificationRequirements.setText(onlyExhibitionItemValues.get(5));
		tv_performanceRequirements.setText(onlyExhibitionItemValues.get(6));
	}

	public void mmfaqi_shenqing_x(View view) {
		// Button handler that only starts the submit.
		post_okhttp3_data_save();
	}

	/**
	 * 发起服务器
	 */
	public void post_okhttp3_data_save() {
		HashMap<String, Object> param = new HashMap<>();
		String getFujianNetUrlsString = "";
		String getFujianNamesString = "";
		try {
			// File names are joined with commas, so a comma in a name would split it in two. A
			// name may hold at most one dot; for example "plan.v2.pdf" has two and aborts the
			// submit with a toast.
			for (int i = 0; i < fujianDataList.size(); i++) {
				String name = fujianDataList.get(i).getName();
				String netUrl = fujianDataList.get(i).getNetUrl();
				if (name.contains(",")) {
					ToastUtils.toast("附件名中不能含有\",\"号");
					return;
				}
				// 附件名中只允许有一个"."
				int dotCount = 0;
				for (int j = 0; j < name.length(); j++) {
					if (name.substring(j, j + 1).equals(".")) {
						dotCount++;
					}
				}
				if (dotCount > 1) {
					ToastUtils.toast("附件名称中不能含有\".\"符");
					return;
				}
				// Each entry adds a trailing comma. Names and URLs are appended in the same order,
				// so the i-th name matches the i-th URL.
				getFujianNamesString += name + ",";
				getFujianNetUrlsString += netUrl + ",";
			}
			// Strips the final comma from both strings; for example "a.pdf,b.doc," becomes
			// "a.pdf,b.doc". With no files both stay "".
			if (!TextUtils.isEmpty(getFujianNetUrlsString)) {
				getFujianNamesString = getFujianNamesString.substring(0, getFujianNamesString.length() - 1);
				getFujianNetUrlsString = getFujianNetUrlsString.substring(0, getFujianNetUrlsString.length() - 1);
			}
		} catch (Exception e) {
			print.all(e.getMessage());
			// Any failure while joining drops all file URLs, so the later checks see only pictures
			// and video.
			getFujianNetUrlsString = "";
		}
		param.put("bidId", id);
		// The stored userid must be a decimal integer string; Integer.valueOf throws
		// NumberFormatException otherwise, and this line is outside any try.
		param.put("createrId", Integer.valueOf(SPUtils.get(context, "userid", "").toString()));
		param.put("createrName", SPUtils.get(context, "RealName", "").toString());

		// File names are checked before the deadline, so a bad file name is reported first.
		String tv_reviewDeadlineValue = tv_reviewDeadline.getText().toString();
		if (TextUtils.isEmpty(tv_reviewDeadlineValue)) {
			ToastUtils.toast("截止时间不能为空");
			return;
		}
		param.put("reviewDeadline", tv_reviewDeadlineValue);
		// Type 0 gives the comma-joined ids and type 1 gives the names, both in the same key
		// order.
		String visibleUserId = byAccepterDataListCreateKeyOrValueString2(0);
		if (TextUtils.isEmpty(visibleUserId)) {
			ToastUtils.toast("可见人员不能为空");
			return;
		}
		param.put("visibleUserId", visibleUserId);
		param.put("visibleUserlName", byAccepterDataListCreateKeyOrValueString2(1));


		// Collects the URLs of every grid item except the "add" tile. With no pictures s stays "",
		// and substring(0, -1) throws; the catch then leaves the file URLs unchanged.
		String s = "";
		try {
			for (tablayout_bean tablayout_bean : picList) {
				if (!tablayout_bean.getTitle().equals("add")) {
					s += tablayout_bean.getTitle() + ",";
				}
			}
			s = s.substring(0, s.length() - 1);
			if (!TextUtils.isEmpty(getFujianNetUrlsString)) {
				getFujianNetUrlsString += "," + s;
			} else {
				getFujianNetUrlsString = s;
			}
		} catch (Exception e) {
			print.all(e.getMessage());
		}
		// The video URL goes last. For example, files "u1,u2", picture "p1" and video "v" give the
		// annex "u1,u2,p1,v".
		try {
			if (TextUtils.isEmpty(getFujianNetUrlsString)) {
				getFujianNetUrlsString = up_video_url;
			} else if (!TextUtils.isEmpty(up_video_url)) {
				getFujianNetUrlsString += "," + up_video_url;
			}
		} catch (Exception e) {
			print.all(e.getMessage());
		}
		// At least one file, picture or video is required.
		if (TextUtils.isEmpty(getFujianNetUrlsString)) {
			ToastUtils.toast("附件不能为空");
			return;
		}
		param.put("annex", getFujianNetUrlsString);

		Log.e(logKeyName, "submit.param=" + new Gson().toJson(param));
		okhttp3net.getInstance().postJsonParamNotContainUserId("api-ma/marketingBiddingFileReview/initiateFileReview",
				param,
				new okhttp3net.HttpCallBack() {
					@Override
					public void onSusscess(String result) {
						return_bean return_bean = new Gson().fromJson(result, return_bean.class);
						// Only ret 200 counts as success; any other ret shows the server's msg in
						// an error dialog.
						if (return_bean.getRet() == 200) {
							mmdialog.showSuccess("发布成功");
							myfunction.yanchi_finish(context);
						} else {
							mmdialog.showError(return_bean.getMsg());
						}
					}

					@Override
					public void onError(String s) {
						print.all(s);
						String ErrorMsg;
						// An empty error text is replaced by "error" so the dialog is never blank.
						if (TextUtils.isEmpty(s)) {
							ErrorMsg = "error";
						} else {
							ErrorMsg = s;
						}
						mmdialog.showError(ErrorMsg);
					}
				});

	}

	/**
	 * add_end true appends and false inserts at the front. The grid holds at most pic_num (9)
	 * items. With 8 pictures plus the "add" tile, a ninth upload makes 10 items, so index 9 (the
	 * tile) is dropped and not_up blocks further picks.
	 */
	void init_data(tablayout_bean tablayout_bean, Boolean add_end) {
		if (add_end) {
			picList.add(tablayout_bean);
		} else {
			// Uploads are inserted at the front, which keeps the "add" tile last. mmBusData relies
			// on this, because it opens the picker only when the tapped index is the last one.
			picList.add(0, tablayout_bean);
		}
		picAdapter.notifyDataSetChanged();
		if (picList.size() > pic_num) {
			picList.remove(pic_num);
			picAdapter.notifyDataSetChanged();
			not_up = true;
		}
	}

	/**
	 * Grid tap events from the adapter: the code is the item index and the message is either
	 * remove ("移除") or add ("增加"). This runs on the main thread, so it may touch picList and the
	 * adapter directly.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void mmBusData(bus_bean_for_jiugongge bus_bean) {
		print.string(picList.get(bus_bean.getCode()).getTitle());
		print.string("接收普通：" + bus_bean.getCode() + "__" + bus_bean.getMessage());
		if (bus_bean.getMessage().equals("移除")) {
			picList.remove(bus_bean.getCode());
			// After a removal leaves 8 or fewer items, the "add" tile is appended if it is
			// missing. For example, 9 pictures with no tile, minus one, leaves 8 items: the tile
			// returns at index 8 and not_up is cleared.
			if (picList.size() <= pic_num - 1) {
				Boolean isall_not_add = true;
				for (tablayout_bean tablayout_bean : picList) {
					if (tablayout_bean.getTitle().equals("add")) {
						isall_not_add = false;
					}
				}
				if (isall_not_add) {
					not_up = false;
					tablayout_bean tablayout_bean = new tablayout_bean("add");
					picList.add(tablayout_bean);
				}
			}
			picAdapter.notifyDataSetChanged();
		} else if (bus_bean.getMessage().equals("增加")) {
			if (not_up) {
				return;
			} else {
				// Only a tap on the last item, the "add" tile, opens the picker; add messages for
				// other indexes do nothing.
				if (bus_bean.getCode() == picList.size() - 1) {
					select_mm_piccc(null);
				}
			}
		}
	}

	/**
	 * Bottom sheet with cancel, gallery (Single) and camera (Camera). Both paths end in
	 * onActivityResult and then handle_picc.
	 */
	public void select_mm_piccc(View view) {
		PromptButton cancelButton = new PromptButton("取消", null);
		cancelButton.setTextColor(Color.parseColor("#cccccc"));
		mmdialog.showAlertSheet("", true, cancelButton, new PromptButton("相册", new PromptButtonListener() {
			@Override
			public void onClick(PromptButton button) {
				Single(null);
			}
		}), new PromptButton("拍照", new PromptButtonListener() {
			@Override
			public void onClick(PromptButton button) {
				Camera(null);
			}
		}));
	}

	/**
	 * The value 0 equals REQUEST_CODE_IMAGE, so a successful result with this code passes both the
	 * switch case and the request_list_code branch in onActivityResult.
	 */
	private static final int request_list_code = 0;
	private static final int request_camera_code = 1;

	/**
	 * Multi-select allows up to 6 images, but the request_list_code branch uploads only the first
	 * returned path.
	 */
	public void Multiselect(View view) {
		ISListConfig config = new ISListConfig.Builder()
				.maxNum(6)
				.statusBarColor(Color.parseColor("#3F51B5"))
				.build();

		// 跳转到图片选择器
		ISNav.getInstance().toListActivity(this, config, request_list_code);
	}

	/**
	 * Single-image selection without cropping, returned under request_list_code.
	 */
	public void Single(View view) {
		ISListConfig config = new ISListConfig.Builder()
				// 是否多选
				.multiSelect(false)
				// 状态栏颜色
				.statusBarColor(Color.parseColor("#3F51B5"))
				.needCrop(false)
				.build();

		// 跳转到图片选择器
		ISNav.getInstance().toListActivity(this, config, request_list_code);
	}

	public void Camera(View view) {
		ISCameraConfig config = new ISCameraConfig.Builder()
				.needCrop(false) // 是否启用裁剪功能
				.build();
		// The camera result returns one path under request_camera_code.
		ISNav.getInstance().toCameraActivity(this, config, request_camera_code);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.e(logKeyName, "onActivityResult.requestCode=" + requestCode + " resultCode=" + resultCode);
		// The rename page reports success with result code 1 and returns the new name in "name".
		if (requestCode == updateFujianNamePageRequestCode && resultCode == 0b1) {
			String name = data.getStringExtra("name");
			byFileNetUrlUpdateNetFileName(name);
			return;
		}
		// The chooser returns parallel comma-separated ids and names, and the map is rebuilt from
		// scratch. For example, ids "3,7" and names "A" give {3:"A", 7:""}. A repeated id keeps
		// only its last name.
		if (requestCode == jieshourenPageRequestCode && resultCode == 0b1) {
			String ids = data.getStringExtra("ids");
			ids = TextUtils.isEmpty(ids) ? "" : ids;
			String names = data.getStringExtra("names");
			names = TextUtils.isEmpty(names) ? "" : names;
			Log.e(logKeyName, "onActivityResult.jieshourenPageRequestCode.ids=" + ids + " names=" + names);
			accepterDataList.clear();
			String[] idArray = TextUtils.isEmpty(ids) ? new String[0] : ids.split(",");
			String[] nameArray = TextUtils.isEmpty(names) ? new String[0] : names.split(",");
			for (int i = 0; i < idArray.length; i++) {
				accepterDataList.put(idArray[i], i >= nameArray.length ? "" : nameArray[i]);
			}
			byAccepterDataListCreateTvAccepterUi();
			return;
		}
		// Picker results delivered with RESULT_OK; only the video case goes on to an upload, using
		// the first selected item.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case REQUEST_CODE_IMAGE:
					// 图片选择结果回调
					List<LocalMedia> selectList_photo = PictureSelector.obtainMultipleResult(data);
					for (LocalMedia media : selectList_photo) {
						Log.e("---获取图片路径成功:", media.getPath());
					}
					break;
				case REQUEST_CODE_VEDIO:
					// 视频选择结果回调
					List<LocalMedia> selectList_video = PictureSelector.obtainMultipleResult(data);
					for (LocalMedia media : selectList_video) {
						Log.e("---获取视频路径成功:", media.getPath());
					}
					// An empty selection makes get(0) throw; the empty catch then skips the upload
					// without any message.
					try {
						up_loaddd_video(selectList_video.get(0).getPath());
					} catch (Exception e) {

					}
					break;
				default:
					break;
			}
		}
		// The image list picker returns paths under "result" and only the first is uploaded. The
		// camera returns a single path string under the same key.
		if (requestCode == request_list_code && resultCode == RESULT_OK && data != null) {
			List<String> pathList = data.getStringArrayListExtra("result");
			for (String path : pathList) {
			}
			String path = pathList.get(0);
			handle_picc(path);
		} else if (requestCode == request_camera_code && resultCode == RESULT_OK && data != null) {
			String path = data.getStringExtra("result");
			handle_picc(path);
		}
	}



	public void handle_picc(String path) {

		// The loading dialog appears 400 ms later on the main thread, while the upload below
		// starts at once.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				mmdialog.showLoading("上传中...");
			}
		}, 400);

		upload_face(path);
	}

	/**
	 * Uploads one local picture. On ret 200 the first returned URL becomes a new grid item at the
	 * front; an empty URL adds nothing.
	 */
	public void upload_face(String path) {
		okhttp3net.getInstance().post_face("api-f/file/moreuploads", path, new okhttp3net.HttpCallBack() {
			@Override
			public void onSusscess(String result1) {
				Gson gson = new Gson();
				up_picc_bean back = gson.fromJson(result1, up_picc_bean.class);
				if (back.getRet() == 200) {
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							mmdialog.dismissImmediately();
						}
					}, 400);

					String face = back.getData().get(0);
					print.string(face);
					if (!face.isEmpty()) {
						tablayout_bean tablayout_bean = new tablayout_bean(face);
						init_data(tablayout_bean, false);
					}
				} else {
					dismissLoadingDelayed(400);
				}
			}

			@Override
			public void onError(String result1) {
				Log.e("-------", result1);
				dismissLoadingDelayed(400);
			}
		});
	}

	public void upload_file(View view) {
		// The limit counts only files already uploaded; at three, the chooser does not open.
		if (fujianDataList.size() >= 3) {
			ToastUtils.toast("上传附件上限");
			return;
		}
		FileChooser fileChooser = new FileChooser((Activity) context, new FileChooser.FileChoosenListener() {
			@Override
			public void onFileChoosen(String file_path) {
				mmdialog.showLoading("上传中..");
				upload_face_filec(file_path);
			}
		});
		fileChooser.setBackIconRes(R.mipmap.cleftas);
		fileChooser.setTitle("选择文件路径");
		fileChooser.setDoneText("确定");
		fileChooser.setThemeColor(com.yuyh.library.imgsel.R.color.colorAccent);
		fileChooser.setChooseType("type_file");
		fileChooser.showFile(true);
		fileChooser.open();
	}


	/**
	 * Uploads a chosen file and records it only after the server returns a non-empty URL and the
	 * local name looks like it has an extension.
	 */
	public void upload_face_filec(String file_path) {
		okhttp3net.getInstance().post_face("api-f/file/moreuploads", file_path, new okhttp3net.HttpCallBack() {
			@Override
			public void onSusscess(String result1) {
				Gson gson = new Gson();
				up_picc_bean back = gson.fromJson(result1, up_picc_bean.class);
				if (back.getRet() == 200) {
					String filec_url = back.getData().get(0);
					if (TextUtils.isEmpty(filec_url)) {
						mmdialog.dismissImmediately();
						ToastUtils.toast("上传异常请重新上传");
						return;
					}
					// The name is the text after the last "/". For example,
					// "/sdcard/Docs/plan.pdf" gives "plan.pdf". It must contain a dot that is not
					// the last character, so "notes" and "notes." are both rejected.
					int index = file_path.lastIndexOf("/");
					String name = file_path.substring(index + 1);
					if (!name.contains(".")) {
						mmdialog.dismissImmediately();
						ToastUtils.toast("上传文件异常");
						return;
					}
					int lastIndex = name.lastIndexOf(".");
					if (lastIndex == name.length() - 1) {
						mmdialog.dismissImmediately();
						ToastUtils.toast("上传文件异常");
						return;
					}
					// The local path is kept alongside the server URL and name. Renames change
					// only the name, and submit sends only the name checks and URLs.
					NewFabuFujianListBean.DataBean dataBean = new NewFabuFujianListBean.DataBean();
					dataBean.setName(name);
					dataBean.setNetUrl(filec_url);
					dataBean.setLocalUrl(file_path);
					fujianDataList.add(dataBean);
					fujianRvAdapter.notifyDataSetChanged();
					print.string("filec_url=" + filec_url);
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							mmdialog.dismissImmediately();
						}
					}, 500);
				} else {
					mmdialog.dismissImmediately();
				}
			}

			@Override
			public void onError(String result1) {
				print.string("上传结果：" + result1);
				// Every transport error is shown with the same timeout message, whatever its text.
				mmdialog.showError("请求超时");
			}
		});
	}

	/**
	 * 附件列表初始化
	 */
	private void fujianListRvInit() {
		RecyclerView rv_fujian = findViewById(R.id.rv_fujian);
		NoScrollLinearLayoutManager linearLayoutManager = new NoScrollLinearLayoutManager(context);
		// Scrolling is turned off on this list's layout manager.
		linearLayoutManager.setScrollEnabled(false);
		rv_fujian.setLayoutManager(linearLayoutManager);
		fujianRvAdapter = new FujianRvAdapter(context, fujianDataList);
		rv_fujian.setAdapter(fujianRvAdapter);
		fujianRvAdapter.setItemUpdateNameClickListener(new FujianRvAdapter.OnItemUpdateNameClickListener() {
			@Override
			public void onUpdateNameItemClick(int position) {
				String name = fujianDataList.get(position).getName();
				name = TextUtils.isEmpty(name) ? "" : name;
				Intent intent = new Intent(context, NewFabuFujianNameUpdateActivity.class);
				intent.putExtra("name", name);
				startActivityForResult(intent, updateFujianNamePageRequestCode);
				// Stores the tapped position for byFileNetUrlUpdateNetFileName, which reads it
				// when the rename result returns.
				jumpUpdateFujiannameUpdateItemIndex = position;
			}
		});
	}

	/**
	 * 修改名字
	 */
	public void byFileNetUrlUpdateNetFileName(final String name) {
		Log.e("wode_add", "byFileNetUrlUpdateNetFileName.name=" + name);

		String netUrl = fujianDataList.get(jumpUpdateFujiannameUpdateItemIndex).getNetUrl();
		ArrayList<Map<String, Object>> systemFileList = new ArrayList<>();
		Map<String, Object> map = new HashMap<>();
		map.put("fileName", name);
		map.put("ufIp", netUrl);
		systemFileList.add(map);
		Map<String, Object> param = new HashMap<>();
		param.put("systemFileList", systemFileList);
		mmdialog.showLoading("名称修改后,请勿执行其他操作");
		okhttp3net.getInstance().postJson("api-f/file/updateFileName", param,
				new okhttp3net.HttpCallBack() {
					@Override
					public void onSusscess(String result) {
						Log.e("wode_add", "byFileNetUrlUpdateNetFileName.result=" + result);
						try {
							JSONObject jsonObject = new JSONObject(result);
							int ret = jsonObject.getInt("ret");
							if (ret == 200) {
								mmdialog.showSuccess("修改成功");
								try {
									// Uses the same stored index that identified the URL, so the
									// local entry and the server file stay paired.
									fujianDataList.get(jumpUpdateFujiannameUpdateItemIndex).setName(name);
									fujianRvAdapter.notifyDataSetChanged();
								} catch (Exception e) {

								}
								return;
							}

						} catch (JSONException e) {
							e.printStackTrace();
						} catch (Exception e) {

						}
						mmdialog.showError("修改失败");
					}

					@Override
					public void onError(String s) {
						print.all(s);
						String ErrorMsg;
						if (TextUtils.isEmpty(s)) {
							ErrorMsg = "error";
						} else {
							ErrorMsg = s;
						}
						mmdialog.showError("修改文件名称异常" + ErrorMsg);
					}
				});
	}

	public void upload_videooo(View view) {
		// Opens the gallery for a video; the result arrives under REQUEST_CODE_VEDIO in
		// onActivityResult.
		PictureFileUtil.openGalleryAudio(((Activity) context), REQUEST_CODE_VEDIO);
	}

	/**
	 * Holds only one video URL; a new upload replaces the old one, and submit appends it last to
	 * the annex.
	 */
	String up_video_url = "";

	public void up_loaddd_video(String video_path) {
		// Clears any open dialog first, then shows the processing dialog 200 ms later.
		mmdialog.dismissImmediately();
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				mmdialog.showLoading("处理中...");
			}
		}, 200);
		print.string("video_path=" + video_path);
		upload_face_videooo(video_path);
	}


	public void upload_face_videooo(String path) {
		okhttp3net.getInstance().post_face("api-f/file/moreuploads", path, new okhttp3net.HttpCallBack() {
			@Override
			public void onSusscess(String result1) {
				Gson gson = new Gson();
				up_picc_bean back = gson.fromJson(result1, up_picc_bean.class);
				if (back.getRet() == 200) {
					// On ret 200, the first returned URL becomes the video attachment and is also
					// loaded as the thumbnail in the upload_videooo image.
					up_video_url = back.getData().get(0);
					print.string("up_video_url=" + up_video_url);
					ImageView upload_videooo = (ImageView) findViewById(R.id.upload_videooo);
					Glide.with(context).load(up_video_url).apply(myfunction.get_glide4_config_hu()).into(upload_videooo);
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							mmdialog.dismissImmediately();
						}
					}, 500);
				} else {
					dismissLoadingDelayed(500);
				}
			}

			@Override
			public void onError(String result1) {
				print.string("上传结果：" + result1);
				showErrorLater(result1, 200);
			}
		});
	}

	/**
	 * REQUEST_CODE_IMAGE is 0, the same value as request_list_code.
	 */
	public static final int REQUEST_CODE_IMAGE = 0b0;
	public static final int REQUEST_CODE_VEDIO = 0b10001010111;

	@Override
	public void onClick(View v) {
		// The seven read-only fields open a full-text page; the deadline and visible-user fields
		// open pickers.
		switch (v.getId()){
			case R.id.tv_projectName:
				onlyExhibitionItemValueTvClickExe(tv_projectName);
				break;
			case R.id.tv_biddingNo:
				onlyExhibitionItemValueTvClickExe(tv_biddingNo);
				break;
			case R.id.tv_projectDescription:
				onlyExhibitionItemValueTvClickExe(tv_projectDescription);
				break;
			case R.id.tv_affiliatedGroup:
				onlyExhibitionItemValueTvClickExe(tv_affiliatedGroup);
				break;
			case R.id.tv_nameOfTheOwner:
				onlyExhibitionItemValueTvClickExe(tv_nameOfTheOwner);
				break;
			case R.id.tv_qualificationRequirements:
				onlyExhibitionItemValueTvClickExe(tv_qualificationRequirements);
				break;
			case R.id.tv_performanceRequirements:
				onlyExhibitionItemValueTvClickExe(tv_performanceRequirements);
				break;
			case R.id.tv_reviewDeadline://截止时间
				select_shijiann();
				break;
			case R.id.tv_accepter:
				// Passes the current selection as comma-joined ids and names. The new selection
				// returns under jieshourenPageRequestCode.
				Intent zuzhiIntent = new Intent(context, MailZuzhijiagouActivity.class);
				zuzhiIntent.putExtra("isPageChooseStatus", "1");
				zuzhiIntent.putExtra("personUserIds_ok", byAccepterDataListCreateKeyOrValueString2(0));
				zuzhiIntent.putExtra("personNames_ok", byAccepterDataListCreateKeyOrValueString2(1));
				startActivityForResult(zuzhiIntent, jieshourenPageRequestCode);
				break;
			default:
				break;
		}
	}

	/**
	 * Joins the names in key-set order and drops the trailing comma. An empty name still adds a
	 * segment; for example {3:"A", 7:""} shows "A,".
	 */
	private void byAccepterDataListCreateTvAccepterUi() {
		String names = "";
		for (String s : accepterDataList.keySet()) {
			String personName = accepterDataList.get(s);
			personName = TextUtils.isEmpty(personName) ? "" : personName;
			names += personName + ",";
		}
		names = names.equals("") ? names : names.substring(0, names.length() - 1);
		tv_accepter.setText(names);
	}

	private String byAccepterDataListCreateKeyOrValueString2(int type) {
		String userIds = "";
		for (String personId : accepterDataList.keySet()) {
			String personName = accepterDataList.get(personId);
			personName = TextUtils.isEmpty(personName) ? "" : personName;
			if (type == 0) {
				userIds += personId + ",";
			} else {
				userIds += personName + ",";
			}
		}
		// An empty map yields "", which submit treats as no visible users.
		userIds = userIds.equals("") ? userIds : userIds.substring(0, userIds.length() - 1);
		return userIds;
	}

	public void select_shijiann() {
		// All six fields, from year to second, are selectable. The date is formatted as
		// "yyyy-MM-dd HH:mm:ss" into the deadline text, which submit sends unchanged.
		TimePickerBuilder pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date, View v) {
				String format = "yyyy-MM-dd HH:mm:ss";
				String value = new SimpleDateFormat(format).format(date);
				tv_reviewDeadline.setText(value);
			}
		});
		pvTime.setType(new boolean[]{true, true, true, true, true, true}).isDialog(false)
				.build().show();
	}

	/**
	 * 只展示item的value的tv被点击后需要执行的
	 */
	private void onlyExhibitionItemValueTvClickExe(TextView textView) {
		String text = textView.getText().toString();
		// Only text longer than 40 characters opens the full-text page; shorter values are already
		// fully shown, so the tap does nothing.
		if (text.length() > 40) {
			Intent intent = new Intent(context, MarketmanageTextboxActivity.class);
			intent.putExtra("text", textView.getText().toString());
			startActivity(intent);
		}
	}
}
