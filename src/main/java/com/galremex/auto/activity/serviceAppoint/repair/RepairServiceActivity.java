/*
 * Shows a paged grid of repair services for one car, passed in through the intent, and shows a
 * cart count on the confirm button. No list request is made until the car's current mileage is
 * known. The mileage comes from a locally cached JSON entry keyed by car ID, unless that entry is
 * older than 90 days; otherwise it comes from a dialog whose answer is cached again. Each load
 * goes through common_service_list, whose page counter and accumulated list feed fillAdapter and
 * setNum. setNum reads the cart from a second cache entry, keyed by car ID plus "selected", and
 * marks the matching grid items. Broadcasts, the car chooser and the details screen all call back
 * into these methods.
 */
package com.galremex.auto.activity.serviceAppoint.repair;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.trinea.android.common.util.ListUtils;

import com.flyco.roundview.RoundTextView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.galremex.auto.activity.serviceAppoint.maintain.ChooseCarActivity;
import com.galremex.auto.activity.serviceAppoint.maintain.ProjectDetailsActivity;
import com.galremex.auto.activity.serviceAppoint.maintain.SelectedProjectActivity;
import com.galremex.auto.adapter.serviceAppoint.ServiceTypeAdapter;
import com.galremex.auto.dao.ServiceAppointLogic;
import com.galremex.auto.model.M_Car;
import com.galremex.auto.model.M_Service;
import com.galremex.auto.model.M_ServiceSearch;
import com.galremex.auto.model.apimodel.APIM_Car;
import com.galremex.auto.model.apimodel.APIM_ServiceList;
import com.galremex.auto.util.HttpRequest;
import com.galremex.auto.view.AutoCommonDialog;
import com.galremex.auto.view.HeaderAutoBaseView;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.util.DateTimeUtil;
import com.galremex.library.util.DateUtil;
import com.galremex.library.util.JsonUtil;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;
import com.galremex.library.view.SearchView;
import com.galremex.park.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RepairServiceActivity extends BaseActivity {
  /* Views */
  @BindView(R.id.lh_tv_title)
  TextView lhTvTitle;
  @BindView(R.id.search_view)
  SearchView searchView;
  @BindView(R.id.gv)
  GridView gv;
  @BindView(R.id.refresh_layout)
  TwinklingRefreshLayout refreshLayout;
  @BindView(R.id.rl_no_data)
  RelativeLayout rlNoData;
  @BindView(R.id.rtv_confirm)
  RoundTextView rtvConfirm;
  @BindView(R.id.ll_header)
  LinearLayout llHeader;
  /* 公共 */
  public static final String INTENT_CAR = "INTENT_CAR";
  /**
   * Request code for the car chooser. It must differ from REQ_MORE (9 << 5, which is 288) so
   * onActivityResult can tell the two results apart.
   */
  private static final int REQ_CHANGE_CAR = 272;
  private static final int REQ_MORE = 9 << 5;
  private HeaderAutoBaseView headerAutoBaseView;
  private ServiceTypeAdapter mAdapter;
  private M_Car carInfo;
  /**
   * Fixed service type sent with every list request.
   */
  private String serviceTypeID = "2";
  private String selectedServiceID;
  /**
   * Cart contents as last read by setNum. fillAdapter matches each loaded page against it to mark
   * selected items.
   */
  private List<M_Service> serviceList = new ArrayList<>();
  /**
   * Page counter for list requests. It is reset to 1 on refresh or search, incremented on
   * load-more, and rolled back when a load-more request fails.
   */
  private int page = 1;
  /**
   * Every service loaded since the last non-load-more request, across all pages. setNum searches
   * it when re-marking selections after the cart changes.
   */
  private List<M_Service> list = new ArrayList<>();

  @Override
  public void setContentView() {
    setContentView(com.galremex.auto.R.layout.auto_activity_repair_project);
  }

  @Override
  public void init() {
    // Order matters here. initData sets carInfo and the adapter that initView's setNum and list
    // calls use. initView creates the header view, and initListener registers the header listeners
    // only when that view exists.
    initData();
    initView();
    initListener();
  }

  private void initData() {
    carInfo = (M_Car) getIntent().getSerializableExtra(INTENT_CAR);
    mAdapter = new ServiceTypeAdapter(mContext, new ArrayList<M_Service>(), false,true);
    this.gv.setAdapter(mAdapter);
    // Each of these actions is dispatched in handleReceiver.
    registerReceiver(new String[]{"BROADCAST_APPOINT_SUCCESS", "BROADCAST_DELETE_SELECTED_SUCCESS",
        "BROADCAST_TO_SELECTED", "BROADCAST_UPDATE_CAR_SUCCESS"});
  }

  private void initView() {
    this.lhTvTitle.setText("维修服务");
    this.searchView.setTvCancelVisible(View.GONE);
    // Without a car, no header is built and no list is requested, so the grid stays empty.
    if (carInfo != null) {
      headerAutoBaseView = new HeaderAutoBaseView(mActivity);
      headerAutoBaseView.fillView("", llHeader);
      headerAutoBaseView.setData(carInfo);
      headerAutoBaseView.showCurrentMileage(true);
      headerAutoBaseView.showRightArrow(true);
      String mileage = null;
      JSONObject jsonObject = LibraryHelper.getJson(carInfo.getCarID());
      if (jsonObject != null) {
        try {
          String date = jsonObject.getString("date");
          // The cached mileage is discarded when DateTimeUtil.getDiffDay reports more than 90
          // between now and the saved date, which leaves mileage null and forces the dialog below.
          if (DateTimeUtil.getDiffDay(DateUtil.now_yyyy_MM_dd_HH_mm(), date) > 90) {
            LibraryHelper.clearData(carInfo.getCarID());
          } else {
            mileage = jsonObject.getString("mileage");
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
      // A blank mileage opens the mileage dialog; declining the dialog closes the screen. The
      // mileage is blank when there is no entry, the entry has expired, or reading it threw.
      if (StringUtils.isBlank(mileage)) {
        AutoCommonDialog.showCurrentMileageDialog(mContext, mileage, new AutoCommonDialog.OnNoCallback() {
          @Override
          public void onNoClick() {
            finish();
          }
        }, new AutoCommonDialog.OnInputCallback() {
          @Override
          public void onInput(String content) {
            // The entered text is stored on the car and cached with the current time, so a later
            // visit within 90 days skips the dialog. It is shown in the header before the first
            // page is loaded.
            carInfo.setDriverMileage(Double.parseDouble(content));
            JSONObject json = new JSONObject();
            try {
              json.put("mileage", carInfo.getDriverMileage());
              json.put("date", DateUtil.now_yyyy_MM_dd_HH_mm());
              LibraryHelper.saveJson(carInfo.getCarID(), json);
            } catch (JSONException e) {
              e.printStackTrace();
            }
            headerAutoBaseView.setDriverMileage(Double.parseDouble(content));
            // Refresh and load-more are switched on only once a mileage is known, here and in the
            // else branch.
            refreshLayout.setEnableRefresh(true);
            refreshLayout.setOverScrollBottomShow(false);
            refreshLayout.setEnableLoadmore(true);
            setNum(false);
            common_service_list(false);
          }
        });
      } else {
        carInfo.setDriverMileage(Double.parseDouble(mileage));
        headerAutoBaseView.setDriverMileage(Double.parseDouble(mileage));
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOverScrollBottomShow(false);
        refreshLayout.setEnableLoadmore(true);
        setNum(false);
        common_service_list(false);
      }
    }
  }

  private void initListener() {
    // Tapping the header opens the car chooser with the current car ID, and its result comes back
    // under REQ_CHANGE_CAR.
    if (headerAutoBaseView != null) headerAutoBaseView.setOnClickListener(new HeaderAutoBaseView.OnClickListener() {
      @Override
      public void onClick(M_Car carInfo) {
        Intent intent = new Intent(mContext,ChooseCarActivity.class);
        intent.putExtra("carID",carInfo.getCarID());
        startActivityForResult(intent,REQ_CHANGE_CAR);
      }
    });
    if (headerAutoBaseView != null) headerAutoBaseView.setOnCurrentMileageClickListener(new HeaderAutoBaseView.OnCurrentMileageClickListener() {
      @Override
      public void onCurrentMileageClick() {
        // Editing the mileage prefills the dialog with the current value. Unlike the first-time
        // dialog, declining does nothing here. A new value is cached and the list is reloaded from
        // page 1.
        AutoCommonDialog.showCurrentMileageDialog(mContext, carInfo.getDriverMileage() + "", new AutoCommonDialog.OnNoCallback() {
          @Override
          public void onNoClick() {
          }
        }, new AutoCommonDialog.OnInputCallback() {
          @Override
          public void onInput(String content) {
            carInfo.setDriverMileage(Double.parseDouble(content));

            JSONObject json = new JSONObject();
            try {
              json.put("mileage", carInfo.getDriverMileage());
              json.put("date", DateUtil.now_yyyy_MM_dd_HH_mm());
              LibraryHelper.saveJson(carInfo.getCarID(), json);
            } catch (JSONException e) {
              e.printStackTrace();
            }
            headerAutoBaseView.setDriverMileage(Double.parseDouble(content));
            common_service_list(false);
          }
        });
      }
    });
    this.searchView.setSearchViewListener(new SearchView.SearchViewListener() {
      @Override
      public void onSearch(String keys) {
        // Both searching and clearing reload from page 1; common_service_list reads the query from
        // the search view.
        common_service_list(false);
      }

      @Override
      public void onClear() {
        common_service_list(false);
      }
    });
    this.gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped service's ID and the car go to the details screen. A RESULT_OK from that
        // screen re-marks cart items through REQ_MORE.
        M_Service selectData = mAdapter.getItem(position);
        selectedServiceID = selectData.getServiceID();
        Intent intent = new Intent(mContext, ProjectDetailsActivity.class);
        intent.putExtra("INTENT_SERVICE_ID", selectedServiceID);
        intent.putExtra("INTENT_CAR_INFO",carInfo);
        startActivityForResult(intent, REQ_MORE);
      }
    });
    this.refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
      @Override
      public void onRefresh(TwinklingRefreshLayout refreshLayout) {
        common_service_list(false);
      }
      @Override
      public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
        common_service_list(true);
      }
    });
  }

  /**
   * 接口 维修项目列表
   */
  private void common_service_list(final boolean isLoadMore) {
    // A fresh load drops the accumulated pages before the request is sent.
    if (!isLoadMore) {
      list.clear();
    }

    M_ServiceSearch serviceSearch = new M_ServiceSearch();
    serviceSearch.setUserID(LibraryHelper.userManager().getAutoUserID());
    serviceSearch.setServiceTypeID(serviceTypeID);
    serviceSearch.setCarID(carInfo.getCarID());
    serviceSearch.setPlateNumber(carInfo.getPlateNumber());
    serviceSearch.setName(searchView.getStrSearch());
    // Example: after pages 1 and 2, a load-more sends page 3. If it fails, onFailed sets page back
    // to 2, and a later refresh sends page 1.
    serviceSearch.setPage(isLoadMore ? (page = page + 1) : (page = 1));
    serviceSearch.setRows(20);
    ServiceAppointLogic.common_service_list(mContext, serviceSearch, new HttpRequest.AutoCallback() {
      @Override
      public void onStart() {
        showPd();
      }

      @Override
      public void onSucceed(Object data) {
        APIM_ServiceList serviceList = (APIM_ServiceList) data;
        // The page is appended to list before fillAdapter runs, so setNum can later match against
        // every loaded item.
        list.addAll(serviceList.getServiceList());
        fillAdapter(serviceList.getServiceList(), serviceList.getMaxpage(), isLoadMore);
      }

      @Override
      public void onFailed() {
        if (isLoadMore) {
          page = page - 1;
        }
        ToastUtil.showNetErrorMessage(mContext);
      }

      @Override
      public void onFinish() {
        dismissPd();
        // Both animations are finished, whichever one started the request.
        refreshLayout.finishLoadmore();
        refreshLayout.finishRefreshing();
      }
    });
  }

  private void fillAdapter(List<M_Service> serviceList, int maxPage, boolean isLoadMore) {
    // An empty page that is not from load-more hides the grid and refresh layout and shows the
    // no-data view.
    if (ListUtils.isEmpty(serviceList) && !isLoadMore) {
      this.rlNoData.setVisibility(View.VISIBLE);
      this.gv.setVisibility(View.GONE);
      refreshLayout.setVisibility(View.GONE);
    } else {
      this.rlNoData.setVisibility(View.GONE);
      this.gv.setVisibility(View.VISIBLE);
      refreshLayout.setVisibility(View.VISIBLE);
      // Load-more stays enabled only while pages remain. With maxPage 3, page 2 keeps it on and
      // page 3 turns it off.
      refreshLayout.setEnableLoadmore(page < maxPage);
      mAdapter.setData(serviceList, isLoadMore);
      // Here this.serviceList is the cart and serviceList is the page just loaded. Each cart item
      // found on the page is marked selected in the adapter.
      for (M_Service service1 : this.serviceList) {
        for (M_Service service2 : serviceList) {
          if (service1.getServiceID().equals(service2.getServiceID())) {
            mAdapter.setSelectService(service1.getServiceID());
            break;
          }
        }
      }
    }
  }

  /**
   * Replaces carInfo with the server's current car for the given ID and repeats the cached-mileage
   * check from initView. It then refreshes the cart count and reloads page 1.
   */
  private void user_car_choose_info(String carID) {
    ServiceAppointLogic.user_car_choose_info(mContext, LibraryHelper.userManager().getAutoUserID(), carID, new HttpRequest.AutoCallback() {
      @Override
      public void onStart() {
        showPd();
      }

      @Override
      public void onSucceed(Object data) {
        APIM_Car apim_car = (APIM_Car) data;
        RepairServiceActivity.this.carInfo = apim_car.getCurrentCarInfo();
        headerAutoBaseView.setData(carInfo);
        String mileage = null;
        JSONObject jsonObject = LibraryHelper.getJson(carInfo.getCarID());
        if (jsonObject != null) {
          try {
            String date = jsonObject.getString("date");
            if (DateTimeUtil.getDiffDay(DateUtil.now_yyyy_MM_dd_HH_mm(), date) > 90) {
              LibraryHelper.clearData(carInfo.getCarID());
            } else {
              mileage = jsonObject.getString("mileage");
            }
          } catch (JSONException e) {
            e.printStackTrace();
          }
        }
        if (StringUtils.isBlank(mileage)) {
          AutoCommonDialog.showCurrentMileageDialog(mContext, mileage, new AutoCommonDialog.OnNoCallback() {
            @Override
            public void onNoClick() {
              finish();
            }
          }, new AutoCommonDialog.OnInputCallback() {
            @Override
            public void onInput(String content) {
              carInfo.setDriverMileage(Double.parseDouble(content));
              // In this path the cache is rewritten only when no entry exists or the stored
              // mileage differs from the entered value.
              JSONObject json = LibraryHelper.getJson(carInfo.getCarID());
              try {
                if (json != null) {
                  double mileage = json.getDouble("mileage");
                  if (carInfo.getDriverMileage() != mileage) {
                    JSONObject json1 = new JSONObject();
                    json1.put("mileage", carInfo.getDriverMileage());
                    json1.put("date", DateUtil.now_yyyy_MM_dd_HH_mm());
                    LibraryHelper.saveJson(carInfo.getCarID(), json1);
                  }
                } else {
                  JSONObject json2 = new JSONObject();
                  json2.put("mileage", carInfo.getDriverMileage());
                  json2.put("date", DateUtil.now_yyyy_MM_dd_HH_mm());
                  LibraryHelper.saveJson(carInfo.getCarID(), json2);
                }
              } catch (JSONException e) {
                e.printStackTrace();
              }
              headerAutoBaseView.setDriverMileage(Double.parseDouble(content));
              setNum(false);
              common_service_list(false);
            }
          });
        } else {
          carInfo.setDriverMileage(Double.parseDouble(mileage));
          headerAutoBaseView.setDriverMileage(Double.parseDouble(mileage));
          setNum(false);
          common_service_list(false);
        }
      }

      @Override
      public void onFailed() {
        ToastUtil.showNetErrorMessage(mContext);
      }

      @Override
      public void onFinish() {
        dismissPd();
      }
    });
  }

  @Override
  protected void handleReceiver(Context context, Intent intent) {
    // Broadcasts without an action are ignored.
    if (intent == null || StringUtils.isBlank(intent.getAction()))
      return;
    // A finished appointment closes this screen, and a deleted cart item re-reads the cart and
    // re-marks the grid. A cart addition only updates the count, and a car update reloads the car
    // by the ID carried in the broadcast.
    if ("BROADCAST_APPOINT_SUCCESS".equals(intent.getAction())) {
      finish();
    } else if ("BROADCAST_DELETE_SELECTED_SUCCESS".equals(intent.getAction())) {
      setNum(true);
    } else if ("BROADCAST_TO_SELECTED".equals(intent.getAction())) {
      setNum(false);
    } else if ("BROADCAST_UPDATE_CAR_SUCCESS".equals(intent.getAction())) {
      user_car_choose_info(intent.getStringExtra("carID"));
    }
  }

  @OnClick({R.id.ll_back, R.id.rtv_confirm})
  public void onViewClicked(View view) {
    int id = view.getId();
    if (id == com.galremex.auto.R.id.ll_back) {
      finish();
    } else if (id == com.galremex.auto.R.id.rtv_confirm) {
      // The cart screen needs a car, taken from the header. Without one, a message asks the user
      // to add a vehicle first.
      if (headerAutoBaseView == null || headerAutoBaseView.getCarInfo() == null) {
        ToastUtil.showMessage(mContext, "请先添加车辆");
        return;
      }
      Intent intent = new Intent(mContext, SelectedProjectActivity.class);
      intent.putExtra("INTENT_CAR_INFO", carInfo);
      startActivity(intent);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Results other than RESULT_OK are ignored.
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        case REQ_MORE:
          setNum(true);
          break;
        case REQ_CHANGE_CAR:
          String carID = data.getStringExtra("carID");
          // Choosing the same car again makes no request.
          if (!carID.equals(carInfo.getCarID())) {
            user_car_choose_info(carID);
          }
          break;
        default:
          break;
      }
    }
  }

  /**
   * Reads the current car's cart, a JSON entry whose "service" field holds a serialized list of
   * services, and shows its size on the confirm button. With isShow, the adapter's selections are
   * cleared and rebuilt from cart items found in list across all loaded pages. Without isShow,
   * only the count and serviceList change. With no entry, the cart counts as empty and all
   * selections are cleared.
   */
  private void setNum(boolean isShow) {
    JSONObject json = LibraryHelper.getJson(carInfo.getCarID() + "selected");
    try {
      if (json != null) {
        String selectedService = json.getString("service");
        serviceList = JsonUtil.jsonToObjectList(selectedService, M_Service.class);
        this.rtvConfirm.setText("查看购物车（" + serviceList.size() + "）");
        if (isShow) {
          mAdapter.getSelectData().clear();
          mAdapter.notifyDataSetChanged();
          for (M_Service service1 : serviceList) {
            for (M_Service service2 : list) {
              if (service1.getServiceID().equals(service2.getServiceID())) {
                mAdapter.setSelectService(service1.getServiceID());
                break;
              }
            }
          }
        }
      } else {
        this.serviceList.clear();
        this.rtvConfirm.setText("查看购物车（" + serviceList.size() + "）");
        mAdapter.getSelectData().clear();
        mAdapter.notifyDataSetChanged();
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }
}
