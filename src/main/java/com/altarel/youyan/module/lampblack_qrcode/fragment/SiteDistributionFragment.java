/*
 * Shows monitoring points on an AMap map, with markers tinted by where each point's reading for
 * the chosen pollutant falls among that pollutant's color bands, plus a legend, a name search and
 * drawn role boundaries. Loading is a chain of OkHttp requests whose UI-thread callbacks start the
 * next step. On first load, initUI calls getIconData, which leads to queryPollutantType, then
 * getSiteType, then queryPollutantType3, which draws the markers, fills the search list and calls
 * getData for the boundaries. One index, pollutantsType, picks an entry of pollutantsTypeArray, a
 * band list in pollutionThresholdList and a column of every array in mList, so those three must
 * stay in the same order. Each marker's snippet is its index in mPointList, which both the marker
 * click and the detail-screen result use to find the point.
 */
package com.altarel.youyan.module.lampblack_qrcode.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Environment;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.district.DistrictItem;
import com.amap.api.services.district.DistrictResult;
import com.amap.api.services.district.DistrictSearch;
import com.amap.api.services.district.DistrictSearchQuery;
import com.garvirio.andlibrary.base.BaseFragment;
import com.garvirio.andlibrary.util.LogUtil;
import com.garvirio.andlibrary.util.RetrofitUtil;
import com.garvirio.andlibrary.util.SharedUtils;
import com.garvirio.andlibrary.util.ToastUtil;
import com.garvirio.andlibrary.util.UIUtil;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.altarel.youyan.R;
import com.altarel.youyan.activity.LoginActivityNew;
import com.altarel.youyan.adapter.MapInfoWinAdapter;
import com.altarel.youyan.base.MyApp;
import com.altarel.youyan.bean.GetAuthorizedAreaBean;
import com.altarel.youyan.bean.PollutantTypeBean;
import com.altarel.youyan.bean.PollutantTypeBean2;
import com.altarel.youyan.bean.QueryPtOperationSituationListBean;
import com.altarel.youyan.bean.SysIconConfigBean;
import com.altarel.youyan.bean.SysRoleBoundaryRelationListBean;
import com.altarel.youyan.module.lampblack_new.activity.SiteDetailsActivityOther;
import com.altarel.youyan.module.lampblack_qrcode.adapter.YouYanMapCompanyAdapter8;
import com.altarel.youyan.module.lampblack_qrcode.bean.DictItemListAirBean2;
import com.altarel.youyan.module.lampblack_qrcode.bean.QueryPtOperationSituationListBean2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 点位源分布
 */
public class SiteDistributionFragment extends BaseFragment {
	long time;
	private MapView mapView;
	AMap aMap;
	private Marker checkMarker = null;
	/**
	 * Saved map center read in initUI. A value of 0 means nothing was saved, and addStandMarker3
	 * then centers the camera on the points instead.
	 */
	double map_latitude = 0;
	double map_longitude = 0;
	/**
	 * Zoom factor, not a zoom level: the camera uses map_level * 4, or map_level * 6 when
	 * centering on the first point, so the default 2 gives zoom 8 or 12.
	 */
	int map_level = 2;

	private LinearLayout ll_05;
	private LinearLayout ll_051;
	private LinearLayout ll_052;
	/**
	 * Icon image views from initIconData, keyed by icon config id. onResume and showing the legend
	 * tint all of them grey (#aaaaaa).
	 */
	Map<String, ImageView> imageViewMap = new ArrayMap<>();

	/**
	 * One band list per used pollutant, appended in the same order as pollutantsTypeArray, so
	 * index i here matches pollutant i there.
	 */
	List<List<PollutantTypeBean2>> pollutionThresholdList = new ArrayList<>();
	int pollutantsType = 0;//选中污染物
	List<PollutantTypeBean.ResultDTO.RecordsDTO> pollutantsTypeArray = new ArrayList<>();
	/**
	 * Index into pollutionThresholdList for the legend; every tab click sets it to the same value
	 * as pollutantsType.
	 */
	int pollutionThresholdIndex = 0;//颜色阈值
	private ScrollView hsv_legend2;
	private LinearLayout ll_legend1;
	/**
	 * Set by initRadio3 to the max of the middle band of the shown legend.
	 */
	double maxPollutantType = 0;
	/**
	 * One array per point, in the same order as mPointList; element j is the point's value for
	 * pollutantsTypeArray[j], or 0 when the response had no value.
	 */
	List<double[]> mList = new ArrayList<>();
	/**
	 * Points from the latest queryPollutantType3 response; marker snippets and the "index" extra
	 * refer to positions in this list.
	 */
	List<QueryPtOperationSituationListBean.ResultDTO> mPointList = new ArrayList<>();
	/**
	 * Copied from the selected pollutant in addStandMarker3. getInfoWindow3 formats values with
	 * precisionStr decimals when this is "1" and as a truncated integer otherwise.
	 */
	String type = "1";
	String precisionStr = "1";
	/**
	 * Toggled by the ll_53 button; true draws each marker with its value as text, false draws only
	 * the tinted icon.
	 */
	boolean showNumber = false;
	/**
	 * Last icon image view added by initIconData; in icon mode its drawable is reused for every
	 * marker.
	 */
	ImageView imageViewTemp;
	private SearchView search_view;
	private ListView search_listview;
	ActivityResultLauncher<Intent> intentActivityResultLauncher;
	/**
	 * The pollutant tab now highlighted; a tab click resets this one to the plain look before
	 * highlighting the new one.
	 */
	TextView tvTemp;
	private LinearLayout ll_04;
	private View mLlQclick;
	private View mLl51;
	private View mLl52;
	private View mLl53;
	private View mLl54;
	private View mLl55;
	private LinearLayout ll_qclick_show;
	private LinearLayout ll_06;
	/**
	 * Sent as-is as the pointResourceType query parameter; showSiteType sets it from
	 * arrayItemValue.
	 */
	String pointResourceType = "";//风口类型
	/**
	 * Parallel arrays of display text and value for the point-source types. They stay null until
	 * the first dictionary response, and once set getSiteType shows the dialog without asking the
	 * server again.
	 */
	String[] arrayItemText ;
	String[] arrayItemValue;

	@Override
	public int setOnCreateView() {
		return R.layout.fragment_waterquality_site_distribution3;
	}


	@Override
	protected void loadData() {


	}


	@Override
	public void onAttach(@NonNull Context context) {
		super.onAttach(context);
		intentActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
			@Override
			public void onActivityResult(ActivityResult result) {
				Intent intent = result.getData();
				// Expects the returned intent to carry izConcern and index as numeric strings.
				// index is the marker snippet sent at launch, so the new follow state is written
				// back to the same mPointList entry.
				if (result.getResultCode() == Activity.RESULT_OK) {
					String izConcern = intent.getStringExtra("izConcern");
					String index = intent.getStringExtra("index");
					mPointList.get(Integer.parseInt(index)).setIzConcern(Integer.parseInt(izConcern));

				}
			}
		});
	}

	@Override
	protected void initUI() {
		bindView(getView());
		ll_qclick_show.setVisibility(View.GONE);
		hsv_legend2.setVisibility(View.GONE);
		ll_legend1.setVisibility(View.GONE);
		// Passes the fragment arguments to the MapView as its saved state; onResume, onPause and
		// onDestroyView forward the rest of the lifecycle.
		mapView.onCreate(getArguments());
		aMap = mapView.getMap();


		aMap.setInfoWindowAdapter(new MapInfoWinAdapter(mContext));


		// 对amap添加单击地图事件监听器
		aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
			@Override
			public void onMapClick(LatLng latLng) {
				// checkMarker is only read here, so this hides an info window only if some other
				// code has set it.
				if (checkMarker != null) {
					checkMarker.hideInfoWindow();
				}
			}
		});
		// 对marker添加点击监听
		aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
			@Override
			public boolean onMarkerClick(Marker marker) {
				// The snippet holds the marker's index in mPointList, set in addStandMarker3, and
				// is also sent on as the "index" extra so the result callback can update the same
				// point.
				String stationListName = marker.getTitle();
				String index = marker.getSnippet();
				String stationMn = mPointList.get(Integer.parseInt(index)).getStationMn();
				String stationId = mPointList.get(Integer.parseInt(index)).getStationId();
				String izConcern = String.valueOf(mPointList.get(Integer.parseInt(index)).getIzConcern());
				String accomplishTime = mPointList.get(Integer.parseInt(index)).getAccomplishTime();
				intentActivityResultLauncher.launch(new Intent(mContext, SiteDetailsActivityOther.class).putExtra("title", stationListName).putExtra("stationCode", stationMn).putExtra("stationId", stationId)
						.putExtra("izConcern", izConcern).putExtra("index", index).putExtra("latitude", marker.getPosition().latitude).putExtra("longitude", marker.getPosition().longitude));
				// Returning true marks the click as handled, so the map skips its own default
				// marker-click behavior and only the detail screen opens.
				return true;
			}
		});
		aMap.getUiSettings().setRotateGesturesEnabled(false);//去掉地图旋转效果
		aMap.getUiSettings().setTiltGesturesEnabled(false);//去掉地图倾斜手势
		//隐藏定位按钮
		aMap.getUiSettings().setMyLocationButtonEnabled(false);
		//隐藏logo
		aMap.getUiSettings().setLogoBottomMargin(-100);
		//隐藏缩放按钮
		aMap.getUiSettings().setZoomControlsEnabled(false);
		//登陆用户区域中心点
		map_latitude = SharedUtils.singleton().get("LoginKeys_login_region_latitude", new Float(0)).floatValue();
		map_longitude = SharedUtils.singleton().get("LoginKeys_login_region_longitude", new Float(0)).floatValue();
		map_level = 2;
		// Both coordinates must be positive; otherwise the code falls back to the new-user
		// position and, if that is not saved either, leaves the camera alone until addStandMarker3
		// centers it on the points.
		if (map_latitude > 0 && map_longitude > 0) {
			aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(map_latitude, map_longitude), map_level * 4, 0, 0)));

		} else {
			//新用户默认位置
			map_latitude = SharedUtils.singleton().get("LoginKeys_login_new_user_latitude", new Float(0)).floatValue();
			map_longitude = SharedUtils.singleton().get("LoginKeys_login_new_user_longitude", new Float(0)).floatValue();
			map_level = SharedUtils.singleton().get("LoginKeys_login_new_user_level", 2);
			if (map_latitude > 0 && map_longitude > 0) {
				aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(map_latitude, map_longitude), map_level * 4, 0, 0)));
			}

		}

		// Both style files are copied from assets into the external cache first, because the style
		// options below and in showMapType load them from that cache path.
		getStyle("/style1.data");
		getStyle("/style2.data");
		aMap.setCustomMapStyle(new CustomMapStyleOptions()
				.setEnable(true)
				.setStyleDataPath(Environment.getExternalStoragePublicDirectory("data").getPath() + "/style1.data")
				.setStyleDataPath(mContext.getExternalCacheDir().getAbsolutePath() + "/style1.data")//自定义
		);
		// Starts the request chain; everything else on the map is filled in by its callbacks.
		getIconData();
		search_view.setQuery("", false);
	}

	/**
	 * Fetches the icon configuration for the current platform type. The network check only shows a
	 * toast, and the request is sent either way. On code 200 it builds the icon row and then calls
	 * queryPollutantType, on 401 it goes to login with a cleared task stack, and on any other code
	 * it shows the server message.
	 */
	private void getIconData() {  //1.获取icon信息
		boolean networkAvailable = RetrofitUtil.isNetworkAvailable();
		if (!networkAvailable) {
			ToastUtil.show(R.string.net_error);
		}
		// One loading dialog is shared by every request; each callback dismisses it, and the next
		// request in the chain shows it again.
		if (!loadingDialog.isShowing()){
			loadingDialog.show();
		}

		OkHttpClient okHttpClient = new OkHttpClient();
		// Every request in this class sends the login token and tenant id read from SharedUtils as
		// the X-Access-Token and tenant-id headers.
		String  loginToken = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
		String tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
		String url =MyApp.baseUrl + "jeecgboot/sys/sysIconConfig/list";
		HttpUrl parse = HttpUrl.parse(url);
		HttpUrl.Builder httpUrl = parse.newBuilder();
		String platformType = SharedUtils.singleton().get("LoginKeys_platform_type", "");
		httpUrl.addQueryParameter("platformType", platformType);
		LogUtil.e(url+"  HttpUrl  "+httpUrl.toString());
		Request request = new Request.Builder()
				.url(httpUrl.build())
				.get()
				.addHeader("X-Access-Token", loginToken)
				.addHeader("tenant-id", tenant_id)
				.build();
		Call call = okHttpClient.newCall(request);
		call.enqueue(new Callback() {
			@Override
			public void onResponse(Call call, Response response) throws IOException {
				if (loadingDialog.isShowing()){
					loadingDialog.dismiss();
				}
				final String responseString = response.body().string();
				LogUtil.e(url+"  responseString  "+responseString);
				Gson gson = new Gson();
				SysIconConfigBean siteDistributionBean = gson.fromJson(responseString, SysIconConfigBean.class);
				int code = siteDistributionBean.getCode();
				String message = siteDistributionBean.getMessage();
				if (code == 200) {
					// OkHttp calls onResponse on a background thread, so all view and list changes
					// are posted to the UI thread.
					mContext.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							List<SysIconConfigBean.ResultDTO.RecordsDTO> records = siteDistributionBean.getResult().getRecords();
							initIconData(records);
							queryPollutantType();
						}
					});
				} else if (code == 401) {
					mContext.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							ToastUtil.show(message);
							// FLAG_ACTIVITY_CLEAR_TASK with NEW_TASK clears the existing task, so
							// back does not return to this screen after an expired login.
							mContext.startActivity(new Intent(mContext, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK));
						}
					});
				} else {
					mContext.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							ToastUtil.show(message);
						}
					});
				}
			}
			@Override
			public void onFailure(Call call, IOException e) {
				LogUtil.e(MyApp.baseUrl+"real-boot/sys/loginApp"+"  onFailure  "+e.toString());
				mContext.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						ToastUtil.show(e.toString());
					}
				});
				if (loadingDialog.isShowing()){
					loadingDialog.dismiss();
				}
			}
		});
	}
	/**
	 * Adds one icon row to ll_06 for each record with isShow == 1 and status == 1 that has at
	 * least one file. The image URL is baseUrl + "download" + the first file's url. For example,
	 * with three shown records where the second has no files, two rows are added and imageViewTemp
	 * ends as the third record's image.
	 */
	private void initIconData(List<SysIconConfigBean.ResultDTO.RecordsDTO> records) {
		for (int i = 0; i < records.size(); i++) {
			int isShow = records.get(i).getIsShow();//是否显示
			int status = records.get(i).getStatus();
			if (isShow == 1 && status == 1) {
				View inflate = UIUtil.inflate(R.layout.icon_layout);
				TextView tv = inflate.findViewById(R.id.tv_01);
				tv.setText(records.get(i).getShowName());
				List<SysIconConfigBean.ResultDTO.RecordsDTO.OssFileVOListDTO> ossFileVOList = records.get(i).getOssFileVOList();
				// A row is inflated before this check, but when the record has no files it is
				// skipped and never added to ll_06.
				if (ossFileVOList.size() <= 0) {
					continue;
				}
				String baseUrlPic = MyApp.baseUrl + "download";
				String url = baseUrlPic + ossFileVOList.get(0).getUrl();
				LogUtil.e("url___________ "+url);
				ImageView imageView = inflate.findViewById(R.id.iv_01);
				// Glide loads the image asynchronously; the catch only covers exceptions thrown
				// while the load is being set up.
				try {
					Glide.with(mContext).load(url).into(imageView);
				} catch (Exception e) {
					LogUtil.e("图片加载失败"+e.getMessage());
				}
				String id = records.get(i).getId();
				imageViewMap.put(id, imageView);
				imageViewTemp = imageView;
				ll_06.addView(inflate);
			}
		}

	}

	/**
	 * Fetches the pollutant settings (belonging=1). For each record marked used, it keeps the
	 * record and parses its color bands, then builds the tabs, the legend and the site types on
	 * the UI thread.
	 */
	private void queryPollutantType() {
		boolean networkAvailable = RetrofitUtil.isNetworkAvailable();
		if (!networkAvailable) {
			ToastUtil.show(R.string.net_error);
		}
		if (!loadingDialog.isShowing()){
			loadingDialog.show();
		}

		OkHttpClient okHttpClient = new OkHttpClient();
		String  loginToken = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
		String tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
		String url =MyApp.baseUrl + "jeecgboot/platformParamConfig/sysPlatformParamConfig/list";
		HttpUrl parse = HttpUrl.parse(url);
		HttpUrl.Builder httpUrl = parse.newBuilder();
		String platformType = SharedUtils.singleton().get("LoginKeys_platform_type", "");
		httpUrl.addQueryParameter("belonging", "1");
		httpUrl.addQueryParameter("platformType", platformType);
		LogUtil.e(url+"  HttpUrl  "+httpUrl.toString());
		Request request = new Request.Builder()
				.url(httpUrl.build())
				.get()
				.addHeader("X-Access-Token", loginToken)
				.addHeader("tenant-id", tenant_id)
				.build();
		Call call = okHttpClient.newCall(request);
		call.enqueue(new Callback() {
			@Override
			public void onResponse(Call call, Response response) throws IOException {
				if (loadingDialog.isShowing()){
					loadingDialog.dismiss();
				}
				final String responseString = response.body().string();
				LogUtil.e(url+"  responseString  "+responseString);
				Gson gson = new Gson();
				PollutantTypeBean pollutantTypeBean2 = gson.fromJson(responseString, PollutantTypeBean.class);
				int code = pollutantTypeBean2.getCode();
				String message = pollutantTypeBean2.getMessage();
				if (code == 200) {
					mContext.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							List<PollutantTypeBean.ResultDTO.RecordsDTO> records = pollutantTypeBean2.getResult().getRecords();
							pollutantsTypeArray.clear();
							for (int i = 0; i < records.size(); i++) {
								String pollutionThreshold = records.get(i).getPollutionThreshold();
								List<PollutantTypeBean2> pollutantTypeBeans = new ArrayList<>();
								// Only records whose isUsed is "1" are kept, and each one appends
								// exactly one band list below, even an empty or partly parsed one,
								// so indexes stay aligned with pollutantsTypeArray.
								if (TextUtils.equals("1",records.get(i).getIsUsed())){
									pollutantsTypeArray.add(records.get(i));
									try {
										// pollutionThreshold is a JSON array whose first object
										// holds a "list" of bands with string max, min, color and
										// name, e.g.
										// [{"list":[{"min":"0","max":"50","color":"#00e400","name":"good"}]}].
										JSONArray jsonArray1 = new JSONArray(pollutionThreshold);
										JSONObject jsonObject = jsonArray1.optJSONObject(0);
										// If the first element is missing, an empty band list is
										// still added before skipping, which keeps the index
										// alignment.
										if (jsonObject ==null){
											pollutionThresholdList.add(pollutantTypeBeans);
											continue;
										}
										JSONArray list = jsonObject.optJSONArray("list");
										for (int j = 0; j < list.length(); j++) {
											JSONObject jsonObject1 = list.optJSONObject(j);
											String max = jsonObject1.optString("max");
											String min = jsonObject1.optString("min");
											String color = jsonObject1.optString("color");
											String name = jsonObject1.optString("name");
											PollutantTypeBean2 pollutantTypeBean = new PollutantTypeBean2(max, min, color, name);
											pollutantTypeBeans.add(pollutantTypeBean);
										}
									} catch (JSONException e) {
										e.printStackTrace();
									}
									// After a JSONException the bands parsed so far are still
									// added, which keeps the list the same length as
									// pollutantsTypeArray.
									pollutionThresholdList.add(pollutantTypeBeans) ;
								}
							}

							// The order matters: the tabs set pollutantsType to 0 and the legend
							// uses index 0, before getSiteType leads to the point query that draws
							// markers with them.
							initRadio();
							initRadio3();
							getSiteType();
						}
					});
				} else if (code == 401) {
					mContext.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							ToastUtil.show(message);
							mContext.startActivity(new Intent(mContext, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK));
						}
					});
				} else {
					mContext.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							ToastUtil.show(message);
						}
					});
				}
			}
			@Override
			public void onFailure(Call call, IOException e) {
				LogUtil.e(MyApp.baseUrl+"real-boot/sys/loginApp"+"  onFailure  "+e.toString());
				mContext.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						ToastUtil.show(e.toString());
					}
				});
				if (loadingDialog.isShowing()){
					loadingDialog.dismiss();
				}
			}
		});
	}
	/**
	 * Builds one tab per pollutant in ll_04. Tab 0 starts highlighted, and each tab's view id is
	 * its index in pollutantsTypeArray. A click moves the highlight, sets pollutantsType and
	 * pollutionThresholdIndex to that index, rebuilds the legend and redraws the markers.
	 */
	private void initRadio() {
		if (pollutantsTypeArray == null || pollutantsTypeArray.size() == 0) return;
		TextView inflate = new TextView(mContext);
		inflate.setId(0);
		inflate.setText(pollutantsTypeArray.get(0).getDisplayName());
		inflate.setTextColor(mContext.getResources().getColor(R.color.white));
		inflate.setGravity(Gravity.CENTER);
		inflate.setBackgroundResource(R.drawable.me_rb_no2);
		inflate.setPadding(UIUtil.dp2px(10f), UIUtil.dp2px(0f), UIUtil.dp2px(10f), UIUtil.dp2px(0f));
		LinearLayout.LayoutParams layoutParams1;
		layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
		layoutParams1.setMargins(0,0,20,0);
		ll_04.addView(inflate, layoutParams1);
		// tvTemp must point to the highlighted tab before any click, because every click listener
		// first resets tvTemp's look.
		tvTemp = inflate;
		inflate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TextView tv = (TextView) v;
				tvTemp.setBackgroundResource(R.color.transparent);
				tvTemp.setTextColor(Color.parseColor("#666666"));
				tv.setBackgroundResource(R.drawable.me_rb_no2);
				tv.setTextColor(mContext.getResources().getColor(R.color.white));

				tvTemp = tv;

				pollutantsType = 0;
				pollutionThresholdIndex = 0;
				initRadio3();
				addStandMarker2();
			}
		});
		pollutantsType = 0;
		for (int i = 1; i < pollutantsTypeArray.size(); i++) {
			TextView inflate1 = new TextView(mContext);
			// The id is the pollutant's index, which the click listener reads back with v.getId().
			inflate1.setId(i);

			String displayName = pollutantsTypeArray.get(i).getDisplayName();

			inflate1.setText(displayName);
			inflate1.setGravity(Gravity.CENTER);
			inflate1.setTextColor(Color.parseColor("#666666"));
			inflate1.setBackgroundResource(R.color.transparent);
			inflate1.setPadding(UIUtil.dp2px(7f), UIUtil.dp2px(0f), UIUtil.dp2px(7f), UIUtil.dp2px(0f));
			inflate1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					tvTemp.setBackgroundResource(R.color.transparent);
					tvTemp.setTextColor(Color.parseColor("#666666"));
					inflate1.setBackgroundResource(R.drawable.me_rb_no2);
					inflate1.setTextColor(requireContext().getResources().getColor(R.color.white));
					tvTemp = inflate1;
					pollutantsType = v.getId();
					pollutionThresholdIndex = v.getId();
					initRadio3();
					addStandMarker2();
				}
			});
			LinearLayout.LayoutParams layoutParams;
				layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
				layoutParams.setMargins(20,0,20,0);
			ll_04.addView(inflate1, layoutParams);
		}
	}
	/**
	 * Rebuilds the legend for pollutionThresholdIndex in three rows: names in ll_05, color bars in
	 * ll_051 and bound labels in ll_052. The first band adds both its min and max and each later
	 * band only its max, so n bands give n + 1 labels, e.g. 3 bands give min0, max0, max1, max2.
	 */
	private void initRadio3() {//图例
		if (pollutionThresholdList == null || pollutionThresholdList.size() == 0) return;
		List<PollutantTypeBean2> pollutantTypeBeanArray = pollutionThresholdList.get(pollutionThresholdIndex);
		ll_05.removeAllViews();
		ll_051.removeAllViews();
		ll_052.removeAllViews();
		// The rows are cleared before this check, so a pollutant with no bands shows an empty
		// legend.
		if (pollutantTypeBeanArray == null || pollutantTypeBeanArray.size() == 0) return;
		// Takes the middle band by integer division: with 5 bands that is index 2, and with 4
		// bands also index 2. max must parse as a double, or parseDouble throws.
		maxPollutantType = Double.parseDouble(pollutantTypeBeanArray.get(pollutantTypeBeanArray.size() / 2).getMax());
		for (int i = 0; i < pollutantTypeBeanArray.size(); i++) {
			TextView inflate = new TextView(mContext);
			inflate.setText(pollutantTypeBeanArray.get(i).getName());
			inflate.setGravity(Gravity.CENTER);
			// getResources() needs the fragment to be attached, so the black text color is only
			// set when isAdded().
			if (isAdded()) {
				inflate.setTextColor(getResources().getColor(R.color.black));
			}
			inflate.setTextSize(9);
			inflate.setLayoutParams(new LinearLayout.LayoutParams(UIUtil.dp2px(30f), ViewGroup.LayoutParams.WRAP_CONTENT));
			ll_05.addView(inflate);

			View view = new View(mContext);
			// The color string must be in a form Color.parseColor accepts, such as #RRGGBB or
			// #AARRGGBB, or it throws IllegalArgumentException.
			view.setBackgroundColor(Color.parseColor(pollutantTypeBeanArray.get(i).getColor()));
			view.setLayoutParams(new LinearLayout.LayoutParams(UIUtil.dp2px(30f), UIUtil.dp2px(5f)));
			ll_051.addView(view);
			if (i == 0) {
				TextView inflate2 = new TextView(mContext);
				String min = pollutantTypeBeanArray.get(i).getMin();
				inflate2.setText(min);
				inflate2.setLayoutParams(new LinearLayout.LayoutParams(UIUtil.dp2px(15f), ViewGroup.LayoutParams.WRAP_CONTENT));
				inflate2.setTextSize(7);
				ll_052.addView(inflate2);
				TextView inflate3 = new TextView(mContext);
				String max = pollutantTypeBeanArray.get(i).getMax();
				inflate3.setText(max);
				inflate3.setLayoutParams(new LinearLayout.LayoutParams(UIUtil.dp2px(30f), ViewGroup.LayoutParams.WRAP_CONTENT));
				inflate3.setTextSize(7);
				inflate3.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL);
				ll_052.addView(inflate3);
			} else {
				TextView inflate3 = new TextView(mContext);
				inflate3.setText(pollutantTypeBeanArray.get(i).getMax());
				inflate3.setLayoutParams(new LinearLayout.LayoutParams(UIUtil.dp2px(30f), ViewGroup.LayoutParams.WRAP_CONTENT));
				inflate3.setTextSize(7);
				inflate3.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL);
				ll_052.addView(inflate3);
			}
		}
	}

	private void getSiteType() { //dictCode=lampblack_station_pointResourceType

		// With cached types the dialog opens at once. The first call instead fetches the
		// dictionary and goes straight to queryPollutantType3 without showing the dialog, so the
		// first point query uses the initial pointResourceType.
		if (arrayItemText!=null){
			showSiteType();
			return;
		}
		boolean networkAvailable = RetrofitUtil.isNetworkAvailable();
		if (!networkAvailable) {
			ToastUtil.show(R.string.net_error);
		}
		if (!loadingDialog.isShowing()){
			loadingDialog.show();
		}

		OkHttpClient okHttpClient = new OkHttpClient();
		String  loginToken = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
		String tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
		String url =MyApp.baseUrl + "jeecgboot/sys/dictItem/getSystemItemByCode";
		HttpUrl parse = HttpUrl.parse(url);
		HttpUrl.Builder httpUrl = parse.newBuilder();
		String platformType = SharedUtils.singleton().get("LoginKeys_platform_type", "");
		httpUrl.addQueryParameter("platformType", platformType);
		httpUrl.addQueryParameter("dictCode", "lampblack_station_pointResourceType");
		LogUtil.e(url+"  HttpUrl  "+httpUrl.toString());
		Request request = new Request.Builder()
				.url(httpUrl.build())
				.get()
				.addHeader("X-Access-Token", loginToken)
				.addHeader("tenant-id", tenant_id)
				.build();
		Call call = okHttpClient.newCall(request);
		call.enqueue(new Callback() {
			@Override
			public void onResponse(Call call, Response response) throws IOException {
				if (loadingDialog.isShowing()){
					loadingDialog.dismiss();
				}
				final String responseString = response.body().string();
				LogUtil.e(url+"  responseString  "+responseString);
				Gson gson = new Gson();
				DictItemListAirBean2 dictItemListAirBean2 = gson.fromJson(responseString, DictItemListAirBean2.class);
				int code = dictItemListAirBean2.getCode();
				String message = dictItemListAirBean2.getMessage();
				if (code == 200) {
					mContext.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							List<DictItemListAirBean2.ResultDTO> resultDTOList = dictItemListAirBean2.getResult();

							List<DictItemListAirBean2.ResultDTO> resultDTOList2 = new ArrayList<>();
							// Only dictionary items with status 1 become choices; the text and
							// value arrays are filled at the same index so a dialog position maps
							// to its value.
							for (int i=0;i<resultDTOList.size();i++){
								if (resultDTOList.get(i).getStatus()==1){
									resultDTOList2.add(resultDTOList.get(i));
								}
							}

							arrayItemText = new String[resultDTOList2.size()];
							arrayItemValue = new String[resultDTOList2.size()];
							for (int i = 0; i < resultDTOList2.size(); i++) {
								arrayItemText[i] = resultDTOList2.get(i).getItemText();
								arrayItemValue[i] = resultDTOList2.get(i).getItemValue();
							}


							queryPollutantType3();
						}
					});
				} else if (code == 401) {
					mContext.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							ToastUtil.show(message);
							mContext.startActivity(new Intent(mContext, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK));
						}
					});
				} else {
					mContext.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							ToastUtil.show(message);
						}
					});
				}
			}
			@Override
			public void onFailure(Call call, IOException e) {
				LogUtil.e(MyApp.baseUrl+"real-boot/sys/loginApp"+"  onFailure  "+e.toString());
				mContext.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						ToastUtil.show(e.toString());
					}
				});
				if (loadingDialog.isShowing()){
					loadingDialog.dismiss();
				}
			}
		});
	}

	/**
	 * Fetches the points for the current pointResourceType and platform type. The body is parsed
	 * three ways: once for the code, once as QueryPtOperationSituationListBean2 to get the raw
	 * JSON result for the per-pollutant values, and once as the typed point list.
	 */
	private void queryPollutantType3() {
		boolean networkAvailable = RetrofitUtil.isNetworkAvailable();
		if (!networkAvailable) {
			ToastUtil.show(R.string.net_error);
		}
		if (!loadingDialog.isShowing()){
			loadingDialog.show();
		}

		OkHttpClient okHttpClient = new OkHttpClient();
		String  loginToken = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
		String tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
		String url =MyApp.baseUrl + "jeecgboot/lampblack/operationSituation/queryPtOperationSituationList";
		HttpUrl parse = HttpUrl.parse(url);
		HttpUrl.Builder httpUrl = parse.newBuilder();
		String platformType = SharedUtils.singleton().get("LoginKeys_platform_type", "");
		httpUrl.addQueryParameter("pointResourceType", pointResourceType);  //风口类型
		httpUrl.addQueryParameter("platformType", platformType);
		LogUtil.e(url+"  HttpUrl  "+httpUrl.toString());
		Request request = new Request.Builder()
				.url(httpUrl.build())
				.get()
				.addHeader("X-Access-Token", loginToken)
				.addHeader("tenant-id", tenant_id)
				.build();
		Call call = okHttpClient.newCall(request);
		call.enqueue(new Callback() {
			@Override
			public void onResponse(Call call, Response response) throws IOException {
				if (loadingDialog.isShowing()){
					loadingDialog.dismiss();
				}
				final String responseString = response.body().string();
				LogUtil.e(url+"  responseString  "+responseString);
				Gson gson = new Gson();
				QueryPtOperationSituationListBean queryPtOperationSituationListBean = gson.fromJson(responseString, QueryPtOperationSituationListBean.class);
				int code = queryPtOperationSituationListBean.getCode();
				String message = queryPtOperationSituationListBean.getMessage();
				if (code == 200) {
					QueryPtOperationSituationListBean2 pointVo2 = gson.fromJson(responseString, QueryPtOperationSituationListBean2.class);
					QueryPtOperationSituationListBean pointVo = gson.fromJson(responseString, QueryPtOperationSituationListBean.class);
					mContext.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							JsonArray jsonArray = pointVo2.getResult();
							mList.clear();
							// Each point object is read by the code of each used pollutant. For
							// example, with pollutant codes "a" and "b" and a point {"a":1.2}, the
							// array is [1.2, 0]. A JSON null prints as "null" and also gives 0.
							for (int i = 0; i < jsonArray.size(); i++) {
								JsonObject jsonObject = jsonArray.get(i).getAsJsonObject();
								double[] arr = new double[pollutantsTypeArray.size()];
								for (int j = 0; j < pollutantsTypeArray.size(); j++) {
									JsonElement jsonElement = jsonObject.get(pollutantsTypeArray.get(j).getCode());
									if (jsonElement != null && !TextUtils.equals("null", jsonElement.toString())) {
										double n = 0;
										n= jsonElement.getAsDouble();
										arr[j] = n;
									} else {
										double n = 0;
										arr[j] = n;
									}
								}
								mList.add(arr);


							}

							// mPointList is replaced after mList is rebuilt from the same
							// response, so both lists have the same order before markers are
							// drawn; earlier marker snippets now refer to the new list.
							mPointList.clear();
							List<QueryPtOperationSituationListBean.ResultDTO> result = pointVo.getResult();
							mPointList.addAll(result);
							addStandMarker2();
							initSearchData();
							// getData reloads the role boundaries, and its callback draws them
							// again on top of the markers drawn just before.
							getData();
						}
					});
				} else if (code == 401) {
					mContext.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							ToastUtil.show(message);
							mContext.startActivity(new Intent(mContext, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK));
						}
					});
				} else {
					mContext.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							ToastUtil.show(message);
						}
					});
				}
			}
			@Override
			public void onFailure(Call call, IOException e) {
				LogUtil.e(MyApp.baseUrl+"jeecgboot/lampblack/lbrealtimedata/queryAllList"+"  onFailure  "+e.toString());
				mContext.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						ToastUtil.show(e.toString());
					}
				});
				if (loadingDialog.isShowing()){
					loadingDialog.dismiss();
				}
			}
		});
	}

	private void addStandMarker2() {
		// Activity.runOnUiThread runs the action at once when called on the UI thread, which is
		// where every caller in this class runs, so the dialog is shown and dismissed within the
		// same pass.
		if (!loadingDialog.isShowing()){
			loadingDialog.show();
		}
		// addStandMarker3 builds the marker views on the UI thread. The loading dialog stays up
		// from before that work starts until it ends.
		mContext.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				addStandMarker3();
				if (loadingDialog.isShowing()){
					loadingDialog.dismiss();
				}
			}
		});
	}
	/**
	 * Redraws the whole map for the selected pollutant: it clears every marker and polygon, draws
	 * the role boundaries again from roleBoundaryRelationList, then adds one marker per point with
	 * its index as the snippet.
	 */
	private void addStandMarker3() {
		if (pollutantsTypeArray == null || pollutantsTypeArray.size() == 0) return;
		//取出选中的污染物
		PollutantTypeBean.ResultDTO.RecordsDTO selectedPollutant = pollutantsTypeArray.get(pollutantsType);
		type = selectedPollutant.getType();
		precisionStr = selectedPollutant.getPrecisionStr();
		// aMap.clear removes the boundary polygons too, which is why they are redrawn from the
		// stored list right after.
		aMap.clear();
		drawRoleBoundaryRelation();
		for (int i = 0; i < mPointList.size(); i++) {
			// 定义 Maker 坐标点
			View markerView = getInfoWindow3(i);
			if (markerView == null) {
				markerView = UIUtil.inflate(R.layout.site_layout);
			}
			QueryPtOperationSituationListBean.ResultDTO pointTypeVo = mPointList.get(i);
			LatLng markerPosition = new LatLng(pointTypeVo.getLatitude(), pointTypeVo.getLongitude());
			MarkerOptions markerOption = new MarkerOptions()
					.position(markerPosition)
					.period(20)
					.title(mPointList.get(i).getName())
					.snippet(String.valueOf(i))
					.icon(BitmapDescriptorFactory.fromView(markerView));
			Marker marker = aMap.addMarker(markerOption);
		}


		//无保存的位置时 以点位定位
		if (!(map_latitude > 0 && map_longitude > 0)) {
			if (mPointList.size() > 0) {
				LatLng laln = new LatLng(mPointList.get(0).getLatitude(), mPointList.get(0).getLongitude());
				aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(laln, map_level * 6, 0, 0)));
			} else {
				//无点位 使用默认地址 石家庄
				LatLng laln = new LatLng(38.024216, 114.545612);
				aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(laln, map_level * 4, 0, 0)));
			}
		}
	}

	/**
	 * Builds a marker view for point position. n is mList[position][pollutantsType], and the color
	 * is the first band with min < n < max. The bounds are strict on both sides, so with bands
	 * 0-50 and 50-100, n = 50 and n = 0 both stay grey (#cccccc), while n = 30 takes the first
	 * band's color.
	 */
	private View getInfoWindow3(int position) {
		if (imageViewTemp==null && !showNumber){
			return null;
		}
		double[] doubles = mList.get(position);
		double n = doubles[pollutantsType];
		View view = null;
		// This local holds the marker color; the field read below as this.type is the pollutant's
		// number-format flag.
		String type = "#cccccc";
		List<PollutantTypeBean2> pollutantTypeBeanArray = pollutionThresholdList.get(pollutantsType);
		for (int i = 0; i < pollutantTypeBeanArray.size(); i++) {
			PollutantTypeBean2 pollutantTypeBean = pollutantTypeBeanArray.get(i);
			String max = pollutantTypeBean.getMax();
			String min = pollutantTypeBean.getMin();

			// Bands with an empty or "null" bound are skipped, and the loop stops at the first
			// match, so for overlapping bands the earlier one wins.
			if (!TextUtils.isEmpty(max) && !TextUtils.isEmpty(min) && !TextUtils.equals(max, "null") && !TextUtils.equals(min, "null") && Double.parseDouble(min) < n && n < Double.parseDouble(max)) {
				type = pollutantTypeBean.getColor();
				break;
			} else {
				type = "#cccccc";
			}
		}

		if (showNumber) {
			view = UIUtil.inflate(R.layout.site_layout2);
			TextView tv = view.findViewById(R.id.tv_01);
			if (TextUtils.equals(this.type, "1")) {
				// For example, precisionStr "2" builds the pattern "%.2f", so 3.14159 shows as
				// 3.14.
				tv.setText(String.format("%." + precisionStr + "f", n));
			} else {
				double n2 = n;
				// The int cast truncates toward zero, so 7.9 shows as 7.
				tv.setText(String.valueOf((int)n2));
			}
			ImageView imageViewSite = view.findViewById(R.id.iv_01);
			imageViewSite.setColorFilter(Color.parseColor(type));
			// The text background in site_layout2 must be a GradientDrawable (a shape) for this
			// cast and the recolor to work.
			GradientDrawable background = (GradientDrawable) tv.getBackground();
			background.setColor(Color.parseColor(type));
			// Perceived brightness with the 0.2126, 0.7152 and 0.0722 weights. For example,
			// #ffff00 gives about 236.6, so the text is black, and #0000ff gives about 18.4, so
			// the text is white.
			double luminance = (0.2126 * Color.red(Color.parseColor(type))) +
					((0.7152 * Color.green(Color.parseColor(type))) +
					(0.0722 * Color.blue(Color.parseColor(type))));
			if (luminance > 128) {
				tv.setTextColor(Color.BLACK);
			} else {
				tv.setTextColor(Color.WHITE);
			}
		} else {
			view = UIUtil.inflate(R.layout.site_layout);
			ImageView imageViewSite = view.findViewById(R.id.iv_01);
			// In icon mode the marker reuses the drawable of the last icon loaded in initIconData,
			// tinted with the band color.
			imageViewSite.setImageDrawable(imageViewTemp!=null?imageViewTemp.getDrawable():imageViewTemp.getDrawable());
			imageViewSite.setColorFilter(Color.parseColor(type));
		}

		return view;

	}
	/**
	 * Binds the filterable list to mPointList. Typing filters it and an empty query hides it.
	 * Picking an entry matches its displayed name against the point names and moves the camera to
	 * zoom 18 on each match, so with duplicate names the camera ends on the last one.
	 */
	private void initSearchData() {
		YouYanMapCompanyAdapter8 adapter = new YouYanMapCompanyAdapter8(mContext, mPointList);


		search_listview.setAdapter(adapter);
		search_view.setSubmitButtonEnabled(false);
		search_view.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String query) {
				return false;
			}

			@Override
			public boolean onQueryTextChange(String newText) {
				if (TextUtils.isEmpty(newText)) {
					search_listview.clearTextFilter();
					search_listview.setVisibility(View.GONE);
				} else {
					search_listview.setVisibility(View.VISIBLE);
					adapter.getFilter().filter(newText.toString());
				}
				return true;
			}
		});

		search_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				TextView tv_name = view.findViewById(R.id.company_name);
				for (int i = 0; i < mPointList.size(); i++) {
					QueryPtOperationSituationListBean.ResultDTO pointTypeVo = mPointList.get(i);
					if (TextUtils.equals(pointTypeVo.getName(), tv_name.getText().toString())) {
						search_view.clearFocus();
						// The query field is found through the platform id
						// android:id/search_src_text, because the code sets its text directly
						// instead of through setQuery.
						int searchSrcTextId = search_view.getContext().getResources()
								.getIdentifier("android:id/search_src_text", null, null);
						TextView searchText = search_view.findViewById(searchSrcTextId);
						// Setting the text fires onQueryTextChange, which shows and filters the
						// list again; hiding the list on the next line must come after this.
						searchText.setText(tv_name.getText().toString());
						search_listview.setVisibility(View.GONE);
						LatLng laln = new LatLng(pointTypeVo.getLatitude(), pointTypeVo.getLongitude());
						aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(laln, 18, 0, 0)));

					}
				}
			}
		});
	}

	/**
	 * Handles the six toolbar buttons wired in bindView. The legend button also greys the icon
	 * images when it shows the legend, the number button switches marker style and redraws, and
	 * refresh clears the stored boundaries before reloading the points.
	 */
	private void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.ll_qclick://快速点击
				if (ll_qclick_show.getVisibility() == View.VISIBLE) {
					ll_qclick_show.setVisibility(View.GONE);
				} else {
					ll_qclick_show.setVisibility(View.VISIBLE);
				}
				break;
			// Switching on R.id values works only when they are constants, as in an application
			// module.
			case R.id.ll_51://图例显示/隐藏
				if (hsv_legend2.getVisibility() == View.VISIBLE) {
					hsv_legend2.setVisibility(View.GONE);
					ll_legend1.setVisibility(View.GONE);
				} else {
					hsv_legend2.setVisibility(View.VISIBLE);
					ll_legend1.setVisibility(View.VISIBLE);
					for (Map.Entry<String, ImageView> entry : imageViewMap.entrySet()) {
						entry.getValue().setColorFilter(Color.parseColor("#aaaaaa"));
					}
				}
				break;
			case R.id.ll_52://风口类型
				getSiteType();
				break;
			case R.id.ll_53://气泡 数值
				showNumber = !showNumber;
				addStandMarker2();
				break;
			case R.id.ll_54://地图样式
				showMapType();
				break;
			case R.id.ll_55://刷新
				roleBoundaryRelationList.clear();
				// queryPollutantType3 calls getData again, which refills the boundary list cleared
				// above.
				queryPollutantType3();
				break;
		}

	}

	/**
	 * Copies assets/styleMap + style into the external cache directory so the map style options
	 * can load it from a file path. It returns 2 when the file already exists and 1 otherwise,
	 * including after a failed copy, and the callers ignore the result. An existing copy is kept,
	 * so a changed asset only takes effect once the cached file is gone.
	 */
	private int getStyle(String style) {//将assets中的地图样式文件复制到缓存目录
		try {
			File runtimeDir = mContext.getExternalCacheDir();
			File dataDir = new File(runtimeDir.getAbsolutePath(), "data");
			if (!dataDir.exists()) {
				dataDir.mkdir();
			}
			File styleFile = new File(mContext.getExternalCacheDir().getAbsolutePath(), style);

			if (styleFile.exists()) {
				return 2;
			}
			// try-with-resources closes both streams even when the copy throws, and the
			// IOException is caught below.
			try (InputStream inputStream = getResources().getAssets().open("styleMap" + style)) {
				styleFile.createNewFile();
				try (FileOutputStream outputStream = new FileOutputStream(styleFile)) {
					byte[] buffer = new byte[1024];
					int length = 0;
					while ((length = inputStream.read(buffer)) != -1) {
						outputStream.write(buffer, 0, length);
					}
					outputStream.flush();
					outputStream.close();
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return 1;
	}
	/**
	 * Lists the cached type texts; the chosen position reads the matching value from
	 * arrayItemValue and reloads the points with it.
	 */
	private void showSiteType() {
		new AlertDialog.Builder(mContext).setTitle("点位源类型").setItems(arrayItemText, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				pointResourceType = arrayItemValue[which];
				queryPollutantType3();
			}
		}).create().show();
	}

	/**
	 * Posts an empty form to the authorized-area endpoint; on code 200 it stores the returned
	 * areas in mAreaList and draws each one's district boundary through drawablePoly1.
	 */
	private void getAuthorizedArea() {
		boolean networkAvailable = RetrofitUtil.isNetworkAvailable();
		if (!networkAvailable) {
			ToastUtil.show(R.string.net_error);
		}
		if (!loadingDialog.isShowing()){
			loadingDialog.show();
		}

		OkHttpClient okHttpClient = new OkHttpClient();
		String  loginToken = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
		String tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
		String url =MyApp.baseUrl + "jeecgboot/sys/region/getAuthorizedArea";
		FormBody.Builder formBody = new FormBody.Builder();
		FormBody requestBody = formBody.build();
		Request request = new Request.Builder().url(url)
				.post(requestBody)
				.addHeader("X-Access-Token", loginToken)
				.addHeader("tenant-id", tenant_id)
				.build();
		Call call = okHttpClient.newCall(request);
		call.enqueue(new Callback() {
			@Override
			public void onResponse(Call call, Response response) throws IOException {
				if (loadingDialog.isShowing()){
					loadingDialog.dismiss();
				}
				final String responseString = response.body().string();
				LogUtil.e(MyApp.baseUrl+"jeecgboot/sys/sysIconConfig/list"+"  responseString  "+responseString);
				Gson gson = new Gson();
				GetAuthorizedAreaBean getAuthorizedAreaBean = gson.fromJson(responseString, GetAuthorizedAreaBean.class);
				int code = getAuthorizedAreaBean.getCode();
				String message = getAuthorizedAreaBean.getMessage();
				if (code == 200) {
					mContext.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							mAreaList = new ArrayList<>();
							mAreaList.addAll(getAuthorizedAreaBean.getResult());
							drawablePoly1();
						}
					});
				} else if (code == 401) {
					mContext.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							ToastUtil.show(message);
							mContext.startActivity(new Intent(mContext, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK));
						}
					});
				} else {
					mContext.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							ToastUtil.show(message);
						}
					});
				}
			}
			@Override
			public void onFailure(Call call, IOException e) {
				LogUtil.e(MyApp.baseUrl+"real-boot/sys/loginApp"+"  onFailure  "+e.toString());
				mContext.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						ToastUtil.show(e.toString());
					}
				});
				if (loadingDialog.isShowing()){
					loadingDialog.dismiss();
				}
			}
		});
	}
	List<GetAuthorizedAreaBean.ResultDTO> mAreaList;
	private void drawablePoly1() {
		if (mAreaList != null) {
			for (int i = 0; i < mAreaList.size(); i++) {
				String name = mAreaList.get(i).getName();
				drawablePoly(name);
			}
		}
	}
	/**
	 * Runs an async AMap district search by name with boundaries included and draws the first
	 * result's outline.
	 */
	private void drawablePoly(String name) {

		//创建一个行政区查询对象,构造行政区查询条件
		DistrictSearchQuery districtSearchQuery = new DistrictSearchQuery();
		districtSearchQuery.setKeywords(name);//传入关键字
		districtSearchQuery.setShowBoundary(true);
		//查询行政区
		DistrictSearch search = null;
		try {
			search = new DistrictSearch(mContext);
		} catch (AMapException e) {
			e.printStackTrace();
		}
		search.setQuery(districtSearchQuery);
		//异步查询行政区
		search.searchDistrictAsyn();

		search.setOnDistrictSearchListener(new DistrictSearch.OnDistrictSearchListener() {
			@Override
			public void onDistrictSearched(DistrictResult districtResult) {
				ArrayList<DistrictItem> districtItemList = districtResult.getDistrict();

				districtItemList.get(0).getCenter();

				getList(districtItemList.get(0));

			}
		});

	}

	/**
	 * districtBoundary returns one string per ring, with "lon,lat" pairs separated by ";". Each
	 * ring becomes a polygon with the order swapped, e.g. "114.5,38.0" becomes LatLng(38.0,
	 * 114.5).
	 */
	private void getList(DistrictItem districtItem) {

		String[] polyStr = districtItem.districtBoundary();
		if(polyStr == null || polyStr.length == 0) {
			return;
		}

		for (int i = 0; i < polyStr.length; i++) {
			String[] lonLatStr = polyStr[i].split(";");
			PolygonOptions polygonOption  = new PolygonOptions();
			List<com.amap.api.maps.model.LatLng> latLngList = new ArrayList<>();
			for (int j = 0; j < lonLatStr.length; j++) {
				String[] split = lonLatStr[j].split(",");
				double lon = Double.parseDouble(split[0]); //经度
				double lat = Double.parseDouble(split[1]);     //纬度
				latLngList.add(new com.amap.api.maps.model.LatLng(lat,lon));
			}
			polygonOption.addAll(latLngList);
			// The fill #4080d8ff is ARGB with alpha 0x40, so the area stays mostly see-through
			// over the map.
			polygonOption.strokeWidth(3).strokeColor(Color.parseColor("#0091ea")).fillColor(Color.parseColor("#4080d8ff"));
			aMap.addPolygon(polygonOption);
		}

	}
	//================ map  >>>>>>>>>>>>>>>>
	private void showMapType() {
		// Position 0 applies style1 and position 1 applies style2, both from the cache copies
		// written by getStyle in initUI.
		final String[] mapType = {"远山黛", "标准"};
		new AlertDialog.Builder(mContext).setTitle("地图样式").setItems(mapType, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int index) {
				if (index == 0) {
					aMap.setCustomMapStyle(new CustomMapStyleOptions()
							.setEnable(true)
							.setStyleDataPath(Environment.getExternalStoragePublicDirectory("data").getPath() + "/style1.data")
							.setStyleDataPath(mContext.getExternalCacheDir().getAbsolutePath() + "/style1.data")//自定义
					);
				} else {
					aMap.setCustomMapStyle(new CustomMapStyleOptions()
							.setEnable(true)
							.setStyleDataPath(Environment.getExternalStoragePublicDirectory("data").getPath() + "/style2.data")
							.setStyleDataPath(mContext.getExternalCacheDir().getAbsolutePath() + "/style2.data")
					);
				}
			}
		}).create().show();
	}
	@Override
	public void onResume() {
		super.onResume();
		// AMap's MapView has to receive the host's lifecycle calls; onPause and onDestroyView
		// forward the matching ones, and onDestroy pairs with the onCreate in initUI.
		mapView.onResume();
		if (imageViewMap!=null){
			// Resets every icon image to grey each time the fragment resumes.
			for (Map.Entry<String, ImageView> entry : imageViewMap.entrySet()) {
				entry.getValue().setColorFilter(Color.parseColor("#aaaaaa"));
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		mapView.onDestroy();
	}

	/**
	 * Fetches the boundaries bound to the logged-in user's role, sending the saved user name and
	 * the platform type. On code 200 it replaces roleBoundaryRelationList, a null result leaving
	 * it empty, and draws it.
	 */
	private void getData() {//角色绑定的边界信息
		boolean networkAvailable = RetrofitUtil.isNetworkAvailable();
		if (!networkAvailable) {
			ToastUtil.show(R.string.net_error);
		}
		if (!loadingDialog.isShowing()){
			loadingDialog.show();
		}
		String url =MyApp.baseUrl + "jeecgboot/system/sysRoleBoundaryRelation/queryPageListForMap";
		OkHttpClient okHttpClient = new OkHttpClient();
		String  loginToken = SharedUtils.singleton().get("LoginKeys_splash_login_token", "");
		String tenant_id = SharedUtils.singleton().get("LoginKeys_tenant_id", "");
		String realName = SharedUtils.singleton().get("LoginKeys_splash_login_user_name", "");
		HttpUrl parse = HttpUrl.parse(url);
		HttpUrl.Builder httpUrl = parse.newBuilder();
		httpUrl.addQueryParameter("userName", realName);
		String platformType = SharedUtils.singleton().get("LoginKeys_platform_type", "");
		httpUrl.addQueryParameter("platformType", platformType);
		LogUtil.e(url+"  HttpUrl  "+httpUrl.toString());
		Request request = new Request.Builder()
				.url(httpUrl.build())
				.get()
				.addHeader("X-Access-Token", loginToken)
				.addHeader("tenant-id", tenant_id)
				.build();
		Call call = okHttpClient.newCall(request);
		call.enqueue(new Callback() {
			@Override
			public void onResponse(Call call, Response response) throws IOException {
				if (loadingDialog.isShowing()){
					loadingDialog.dismiss();
				}
				final String responseString = response.body().string();
				LogUtil.e(url+"  responseString  "+responseString);
				Gson gson = new Gson();
				SysRoleBoundaryRelationListBean queryPageListForMapBean = gson.fromJson(responseString, SysRoleBoundaryRelationListBean.class);
				int code = queryPageListForMapBean.getCode();
				String message = queryPageListForMapBean.getMessage();
				if (code == 200) {
					mContext.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							roleBoundaryRelationList.clear();
							if(queryPageListForMapBean.getResult()!=null){
								roleBoundaryRelationList.addAll(queryPageListForMapBean.getResult());
							}
							drawRoleBoundaryRelation();
						}
					});
				} else if (code == 401) {
					mContext.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							ToastUtil.show(message);
							// Unlike the other 401 branches, this one starts login through the
							// fragment's own startActivity.
							startActivity(new Intent(mContext, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK));
						}
					});
				} else {
					mContext.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							ToastUtil.show(message);
						}
					});
				}
			}
			@Override
			public void onFailure(Call call, IOException e) {
				LogUtil.e(MyApp.baseUrl+"real-boot/sys/loginApp"+"  onFailure  "+e.toString());
				mContext.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						ToastUtil.show(e.toString());
					}
				});
				if (loadingDialog.isShowing()){
					loadingDialog.dismiss();
				}
			}
		});
	}

	/**
	 * Kept as a field so addStandMarker3 can redraw the boundaries after aMap.clear wipes every
	 * polygon.
	 */
	List<SysRoleBoundaryRelationListBean.ResultDTO> roleBoundaryRelationList = new ArrayList<>();
	/**
	 * Each relation's data is a JSON array of rings, and each ring is an array of {"lng", "lat"}
	 * objects, e.g. [[{"lng":114.5,"lat":38.0},...]], giving one polygon per ring with the
	 * relation's stroke and fill colors. A parse error shows a toast and moves to the next
	 * relation, and any polygons already added from that relation stay on the map.
	 */
	private void drawRoleBoundaryRelation() {
		if (roleBoundaryRelationList == null || roleBoundaryRelationList.size() == 0) return;
		List<LatLng> mList = new ArrayList<>();
		for (int i = 0; i < roleBoundaryRelationList.size(); i++) {
			SysRoleBoundaryRelationListBean.ResultDTO roleBoundaryRelation = roleBoundaryRelationList.get(i);
			String data = roleBoundaryRelation.getData();
			String boundaryColor = roleBoundaryRelation.getBoundaryColor();
			String boundaryColor2 = roleBoundaryRelation.getFillColor();
			try {
				JSONArray jsonArray = new JSONArray(data);
				for (int j = 0; j < jsonArray.length(); j++) {
					// The point list is reused for every ring and emptied before each one is read.
					mList.clear();
					PolygonOptions polygonOption  = new PolygonOptions();
					JSONArray jsonArray2 = jsonArray.getJSONArray(j);
					for (int k = 0; k < jsonArray2.length(); k++) {
						JSONObject jsonObject = jsonArray2.getJSONObject(k);
						double lng = jsonObject.optDouble("lng");
						double lat = jsonObject.optDouble("lat");
						mList.add(new LatLng(lat,lng));
					}
					polygonOption.addAll(mList);
					polygonOption.strokeWidth(3).strokeColor(Color.parseColor(boundaryColor)).fillColor(Color.parseColor(boundaryColor2));
					aMap.addPolygon(polygonOption);
				}

			} catch (JSONException e) {
				ToastUtil.show("角色绑定的边界信息解析错误");
			}
		}
	}

	/**
	 * Must run before any other view field is used, which is why initUI calls it first. Each of
	 * the six toolbar buttons sends its click to onViewClicked, which tells them apart by view id.
	 */
	private void bindView(View view) {
		mapView = view.findViewById(R.id.map);
		ll_05 = view.findViewById(R.id.ll_05);
		ll_051 = view.findViewById(R.id.ll_051);
		ll_052 = view.findViewById(R.id.ll_052);
		ll_06 = view.findViewById(R.id.ll_06);
		ll_qclick_show = view.findViewById(R.id.ll_qclick_show);
		hsv_legend2 = view.findViewById(R.id.hsv_legend2);
		ll_legend1 = view.findViewById(R.id.ll_legend1);
		search_view = view.findViewById(R.id.search_view);
		search_listview = view.findViewById(R.id.search_listview);
		ll_04 = view.findViewById(R.id.ll_04);
		// 快速点击   图例显示/隐藏   点位源类型   气泡 数值   地图样式   刷新
		mLlQclick = view.findViewById(R.id.ll_qclick);
		mLl51 = view.findViewById(R.id.ll_51);
		mLl52 = view.findViewById(R.id.ll_52);
		mLl53 = view.findViewById(R.id.ll_53);
		mLl54 = view.findViewById(R.id.ll_54);
		mLl55 = view.findViewById(R.id.ll_55);
		mLlQclick.setOnClickListener(v -> onViewClicked(v));
		mLl51.setOnClickListener(v -> onViewClicked(v));
		mLl52.setOnClickListener(v -> onViewClicked(v));
		mLl53.setOnClickListener(v -> onViewClicked(v));
		mLl54.setOnClickListener(v -> onViewClicked(v));
		mLl55.setOnClickListener(v -> onViewClicked(v));
	}
}
