/*
 * Wraps each car-management server endpoint in a static method. Each method builds a POST
 * StringRequest to a base URL plus the endpoint name, adds form fields, and submits it through the
 * shared CallServer instance with what code 0. Each method attaches its own anonymous
 * SimpleResponseListener that forwards onStart and onFinish to the caller's
 * HttpRequest.AutoCallback and maps request failures to onFailed. In onSucceed it parses the body
 * with JsonUtil into a result type chosen for that endpoint; in most methods a status of 1 goes to
 * callback.onSucceed and any other status shows the server's info text as a toast. The methods
 * share no state, and three of them read the user ID from LibraryHelper's user manager instead of
 * taking it as a parameter.
 */
package com.galremex.auto.dao;

import android.content.Context;

import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.galremex.auto.config.AutoUrls;
import com.galremex.auto.model.M_AutoResult;
import com.galremex.auto.model.M_Car;
import com.galremex.auto.model.apimodel.APIM_AutoModels;
import com.galremex.auto.model.apimodel.APIM_AutoModelsSeries;
import com.galremex.auto.model.apimodel.APIM_Car;
import com.galremex.auto.model.apimodel.APIM_CarList;
import com.galremex.auto.model.apimodel.APIM_Insurances;
import com.galremex.auto.model.apimodel.APIM_Platetypes;
import com.galremex.auto.model.apimodel.APIM_SeriesDisplacement;
import com.galremex.auto.model.apimodel.APIM_SeriesType;
import com.galremex.auto.model.apimodel.APIM_SeriesYear;
import com.galremex.auto.util.HttpRequest;
import com.galremex.library.model.apimodel.CommonResult;
import com.galremex.library.util.CallServer;
import com.galremex.library.util.JsonUtil;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.ToastUtil;

// 车辆管理接口
public class CarManageLogic {

	/**
	 * 获取默认车辆
	 * @param mContext
	 * @param userID
	 * @param callback
	 */
	public static void user_default_car(final Context mContext, String userID, final HttpRequest.AutoCallback callback) {
		// The URL is the CarManage base with the endpoint name appended verbatim, so the string
		// must match the server method name exactly.
		StringRequest request = new StringRequest(AutoUrls.CarManage + "user_default_car",
				RequestMethod.POST);
		// The user ID goes in as a POST form field, not as part of the URL.
		request.add("userID", userID);

		// A new listener is created per call, so each request reports only to the callback passed
		// with it.
		SimpleResponseListener<String> response = new SimpleResponseListener<String>() {
			@Override
			public void onStart(int what) {
				super.onStart(what);
				callback.onStart();
			}

			@Override
			public void onSucceed(int what, Response<String> response) {
				super.onSucceed(what, response);
				// A null parse result makes the method return with no further callback, so the
				// caller sees onStart and onFinish but neither onSucceed nor onFailed.
				APIM_Car m = JsonUtil.jsonToObject(response.get(), APIM_Car.class);
				if (m == null) return;
				// Only status 1 counts as success; any other value is a server-side refusal, which
				// is shown to the user rather than passed to the callback.
				if (m.getStatus() == 1) {
					callback.onSucceed(m);
				} else {
					ToastUtil.showMessage(mContext, m.getInfo());
				}
			}

			@Override
			public void onFailed(int what, Response<String> response) {
				super.onFailed(what, response);
				// This is reached when the request itself fails, which is a different case from a
				// parsed response whose status is not 1.
				callback.onFailed();
			}

			@Override
			public void onFinish(int what) {
				super.onFinish(what);
				// onFinish follows either outcome, so callers can put cleanup such as hiding a
				// progress indicator here.
				callback.onFinish();
			}
		};
		// Every method in this class submits with what code 0, and the listeners ignore that code,
		// so it does not tell one request from another.
		CallServer.getInstance().request(0, request, response);
	}

	/**
	 * 获取默认车辆
	 * @param mContext
	 * @param userID
	 * @param callback
	 */
	public static void user_default_car(final Context mContext, Object tag, String userID, final HttpRequest.AutoCallback callback) {
		// This overload does the same as the two-argument version, except that it also tags the
		// request for cancellation.
		StringRequest request = new StringRequest(AutoUrls.CarManage + "user_default_car",
				RequestMethod.POST);
		request.add("userID", userID);
		// The caller's tag becomes the request's cancel sign, so a later cancel by that same tag
		// can drop this request, for example when the screen that started it is closed.
		request.setCancelSign(tag);

		SimpleResponseListener<String> response = new SimpleResponseListener<String>() {
			@Override
			public void onStart(int what) {
				super.onStart(what);
				callback.onStart();
			}

			@Override
			public void onSucceed(int what, Response<String> response) {
				super.onSucceed(what, response);
				APIM_Car m = JsonUtil.jsonToObject(response.get(), APIM_Car.class);
				if (m == null) return;
				if (m.getStatus() == 1) {
					callback.onSucceed(m);
				} else {
					ToastUtil.showMessage(mContext, m.getInfo());
				}
			}

			@Override
			public void onFailed(int what, Response<String> response) {
				super.onFailed(what, response);
				callback.onFailed();
			}

			@Override
			public void onFinish(int what) {
				super.onFinish(what);
				callback.onFinish();
			}
		};
		CallServer.getInstance().request(0, request, response);
	}

	/**
	 * 获取车型热门品牌 接口
	 * @param mContext
	 * @param callback
	 */
	public static void search_autoModels_list_hot(final Context mContext, final HttpRequest.AutoCallback callback) {
		// There are no form fields, so the server decides on its own which brands count as hot.
		StringRequest request = new StringRequest(AutoUrls.CarManage + "search_autoModels_list_hot",
				RequestMethod.POST);

		SimpleResponseListener<String> response = new SimpleResponseListener<String>() {
			@Override
			public void onStart(int what) {
				super.onStart(what);
				callback.onStart();
			}

			@Override
			public void onSucceed(int what, Response<String> response) {
				super.onSucceed(what, response);
				// The hot list and the name search both parse into APIM_AutoModels, so one
				// brand-list handler can serve both.
				APIM_AutoModels m = JsonUtil.jsonToObject(response.get(), APIM_AutoModels.class);
				if (m == null) return;
				if (m.getStatus() == 1) {
					callback.onSucceed(m);
				} else {
					ToastUtil.showMessage(mContext, m.getInfo());
				}
			}

			@Override
			public void onFailed(int what, Response<String> response) {
				super.onFailed(what, response);
				callback.onFailed();
			}

			@Override
			public void onFinish(int what) {
				super.onFinish(what);
				callback.onFinish();
			}
		};
		CallServer.getInstance().request(0, request, response);
	}

	/**
	 * 查找车品牌
	 * @param mContext
	 * @param callback
	 */
	public static void search_autoModels_list(final Context mContext, String name, final HttpRequest.AutoCallback callback) {
		StringRequest request = new StringRequest(AutoUrls.CarManage + "search_autoModels_list",
				RequestMethod.POST);
		// The brand name is sent as typed; whether the server matches it exactly or partially is
		// decided there.
		request.add("name", name);

		SimpleResponseListener<String> response = new SimpleResponseListener<String>() {
			@Override
			public void onStart(int what) {
				super.onStart(what);
				callback.onStart();
			}

			@Override
			public void onSucceed(int what, Response<String> response) {
				super.onSucceed(what, response);
				APIM_AutoModels m = JsonUtil.jsonToObject(response.get(), APIM_AutoModels.class);
				if (m == null) return;
				if (m.getStatus() == 1) {
					callback.onSucceed(m);
				} else {
					ToastUtil.showMessage(mContext, m.getInfo());
				}
			}

			@Override
			public void onFailed(int what, Response<String> response) {
				super.onFailed(what, response);
				callback.onFailed();
			}

			@Override
			public void onFinish(int what) {
				super.onFinish(what);
				callback.onFinish();
			}
		};
		CallServer.getInstance().request(0, request, response);
	}

	/**
	 * 获取车辆品牌的车系
	 * @param mContext
	 * @param autoModelsOID
	 * @param callback
	 */
	public static void autoModels_series_list(final Context mContext, String autoModelsOID, final HttpRequest.AutoCallback callback) {
		StringRequest request = new StringRequest(AutoUrls.CarManage + "autoModels_series_list",
				RequestMethod.POST);
		// This starts the selection chain: the brand ID chosen here selects the series, and the
		// later calls narrow by series, year and displacement in turn.
		request.add("autoModelsOID", autoModelsOID);

		SimpleResponseListener<String> response = new SimpleResponseListener<String>() {
			@Override
			public void onStart(int what) {
				super.onStart(what);
				callback.onStart();
			}

			@Override
			public void onSucceed(int what, Response<String> response) {
				super.onSucceed(what, response);
				APIM_AutoModelsSeries m = JsonUtil.jsonToObject(response.get(), APIM_AutoModelsSeries.class);
				if (m == null) return;
				if (m.getStatus() == 1) {
					callback.onSucceed(m);
				} else {
					ToastUtil.showMessage(mContext, m.getInfo());
				}
			}

			@Override
			public void onFailed(int what, Response<String> response) {
				super.onFailed(what, response);
				callback.onFailed();
			}

			@Override
			public void onFinish(int what) {
				super.onFinish(what);
				callback.onFinish();
			}
		};
		CallServer.getInstance().request(0, request, response);
	}

	/**
	 * 获取车辆品牌的年款
	 * @param mContext
	 * @param carSeriesID
	 * @param callback
	 */
	public static void series_year_list(final Context mContext, String carSeriesID, final HttpRequest.AutoCallback callback) {
		StringRequest request = new StringRequest(AutoUrls.CarManage + "series_year_list",
				RequestMethod.POST);
		// The series ID comes from an entry returned by autoModels_series_list.
		request.add("carSeriesID", carSeriesID);

		SimpleResponseListener<String> response = new SimpleResponseListener<String>() {
			@Override
			public void onStart(int what) {
				super.onStart(what);
				callback.onStart();
			}

			@Override
			public void onSucceed(int what, Response<String> response) {
				super.onSucceed(what, response);
				APIM_SeriesYear m = JsonUtil.jsonToObject(response.get(), APIM_SeriesYear.class);
				if (m == null) return;
				if (m.getStatus() == 1) {
					callback.onSucceed(m);
				} else {
					ToastUtil.showMessage(mContext, m.getInfo());
				}
			}

			@Override
			public void onFailed(int what, Response<String> response) {
				super.onFailed(what, response);
				callback.onFailed();
			}

			@Override
			public void onFinish(int what) {
				super.onFinish(what);
				callback.onFinish();
			}
		};
		CallServer.getInstance().request(0, request, response);
	}

	/**
	 * 获取车系排量
	 * @param mContext
	 * @param carSeriesID
	 * @param year
	 * @param callback
	 */
	public static void series_displacement_list(final Context mContext, String carSeriesID, String year, final HttpRequest.AutoCallback callback) {
		StringRequest request = new StringRequest(AutoUrls.CarManage + "series_displacement_list",
				RequestMethod.POST);
		// Both the series ID and the year chosen from series_year_list are needed, so the
		// displacement list is scoped to that model year.
		request.add("carSeriesID", carSeriesID)
		.add("year", year);

		SimpleResponseListener<String> response = new SimpleResponseListener<String>() {
			@Override
			public void onStart(int what) {
				super.onStart(what);
				callback.onStart();
			}

			@Override
			public void onSucceed(int what, Response<String> response) {
				super.onSucceed(what, response);
				APIM_SeriesDisplacement m = JsonUtil.jsonToObject(response.get(), APIM_SeriesDisplacement.class);
				if (m == null) return;
				if (m.getStatus() == 1) {
					callback.onSucceed(m);
				} else {
					ToastUtil.showMessage(mContext, m.getInfo());
				}
			}

			@Override
			public void onFailed(int what, Response<String> response) {
				super.onFailed(what, response);
				callback.onFailed();
			}

			@Override
			public void onFinish(int what) {
				super.onFinish(what);
				callback.onFinish();
			}
		};
		CallServer.getInstance().request(0, request, response);
	}

	/**
	 * 获取车型
	 * @param mContext
	 * @param carSeriesID
	 * @param year
	 * @param displacement
	 * @param callback
	 */
	public static void series_type_list(final Context mContext, String carSeriesID, String year, String displacement, final HttpRequest.AutoCallback callback) {
		StringRequest request = new StringRequest(AutoUrls.CarManage + "series_type_list",
				RequestMethod.POST);
		// These are the three values picked in the earlier steps; the fields are keyed by name, so
		// adding displacement before year only changes their order in the body.
		request.add("carSeriesID", carSeriesID)
		.add("displacement", displacement)
		.add("year", year);

		SimpleResponseListener<String> response = new SimpleResponseListener<String>() {
			@Override
			public void onStart(int what) {
				super.onStart(what);
				callback.onStart();
			}

			@Override
			public void onSucceed(int what, Response<String> response) {
				super.onSucceed(what, response);
				// The parsed car types are the last step of the chain, and their IDs feed the
				// carTypeID field of the add and update calls.
				APIM_SeriesType m = JsonUtil.jsonToObject(response.get(), APIM_SeriesType.class);
				if (m == null) return;
				if (m.getStatus() == 1) {
					callback.onSucceed(m);
				} else {
					ToastUtil.showMessage(mContext, m.getInfo());
				}
			}

			@Override
			public void onFailed(int what, Response<String> response) {
				super.onFailed(what, response);
				callback.onFailed();
			}

			@Override
			public void onFinish(int what) {
				super.onFinish(what);
				callback.onFinish();
			}
		};
		CallServer.getInstance().request(0, request, response);
	}

	/**
	 * 用户手写车牌文字新增车辆信息 接口方法 user_car_add_hand_app
	 * @param mContext
	 * @param car
	 * @param callback
	 */
	public static void user_car_add_hand_app(final Context mContext, M_Car car, final HttpRequest.AutoCallback callback) {
		StringRequest request = new StringRequest(AutoUrls.CarManage + "user_car_add_hand_app",
				RequestMethod.POST);
		// The user ID is read from the logged-in user's manager at call time, not from
		// car.getUserID(), so a user ID already stored on the car object is ignored here.
		request.add("userID", LibraryHelper.userManager().getAutoUserID())
		.add("autoModelsOID", car.getAutoModelsOID())
		.add("carSeriesID", car.getCarSeriesID())
		.add("carTypeID", car.getCarTypeID())
		.add("plateTypeName", car.getPlateTypeName())
		.add("plateNumber", car.getPlateNumber())
		.add("engineNumber", car.getEngineNumber())
		.add("vin", car.getVin())
		.add("isDefault", car.getIsDefault())
		.add("carUserName", car.getCarUserName())
		.add("registerTime", car.getRegisterTime())
		.add("maintenanceCycle",car.getMaintenanceCycle());

		SimpleResponseListener<String> response = new SimpleResponseListener<String>() {
			@Override
			public void onStart(int what) {
				super.onStart(what);
				callback.onStart();
			}

			@Override
			public void onSucceed(int what, Response<String> response) {
				super.onSucceed(what, response);
				// Add, set-default, update and bind-check calls parse into M_AutoResult, which
				// carries the status and info text used below.
				M_AutoResult m = JsonUtil.jsonToObject(response.get(), M_AutoResult.class);
				if (m == null) return;
				if (m.getStatus() == 1) {
					callback.onSucceed(m);
				} else {
					ToastUtil.showMessage(mContext, m.getInfo());
				}
			}

			@Override
			public void onFailed(int what, Response<String> response) {
				super.onFailed(what, response);
				callback.onFailed();
			}

			@Override
			public void onFinish(int what) {
				super.onFinish(what);
				callback.onFinish();
			}
		};
		CallServer.getInstance().request(0, request, response);
	}

	/**
	 *  通过VIN码名称获取车辆品牌信息接口
	 * @param context
	 * @param vin
	 * @param callback
	 */
	public static void scan_car_info(final Context context, String vin, final HttpRequest.AutoCallback callback) {
		StringRequest request = new StringRequest(AutoUrls.CarManage + "scan_car_info",
				RequestMethod.POST);
		// The VIN is the only field, and the reply is parsed as a car list, so the server may
		// return several matching cars.
		request.add("vin", vin);

		SimpleResponseListener<String> response = new SimpleResponseListener<String>() {
			@Override
			public void onStart(int what) {
				super.onStart(what);
				callback.onStart();
			}

			@Override
			public void onSucceed(int what, Response<String> response) {
				super.onSucceed(what, response);
				// Unlike the other methods, there is no status check here: any parseable body,
				// including one with a status other than 1, goes to onSucceed, and the caller must
				// inspect the status itself.
				APIM_CarList m = JsonUtil.jsonToObject(response.get(), APIM_CarList.class);
				if (m == null) return;
				callback.onSucceed(m);
			}

			@Override
			public void onFailed(int what, Response<String> response) {
				super.onFailed(what, response);
				callback.onFailed();
			}

			@Override
			public void onFinish(int what) {
				super.onFinish(what);
				callback.onFinish();
			}
		};
		CallServer.getInstance().request(0, request, response);
	}

	/**
	 * 用户新增车辆信息 接口方法
	 * @param context
	 * @param car
	 * @param callback
	 */
	public static void user_car_add_auto_app(final Context context, M_Car car, final HttpRequest.AutoCallback callback) {
		StringRequest request = new StringRequest(AutoUrls.CarManage + "user_car_add_auto_app",
				RequestMethod.POST);
		// Unlike the handwritten variant, this call takes the user ID from the car object and also
		// sends the pic field.
		request.add("userID", car.getUserID())
		.add("pic", car.getPic())
		.add("autoModelsOID", car.getAutoModelsOID())
		.add("carSeriesID", car.getCarSeriesID())
		.add("carTypeID", car.getCarTypeID())
		.add("plateTypeName", car.getPlateTypeName())
		.add("engineNumber", car.getEngineNumber())
		.add("vin", car.getVin())
		.add("plateNumber", car.getPlateNumber())
		.add("isDefault", car.getIsDefault())
		.add("carUserName", car.getCarUserName())
		.add("registerTime", car.getRegisterTime())
		.add("maintenanceCycle", car.getMaintenanceCycle());

		SimpleResponseListener<String> response = new SimpleResponseListener<String>() {
			@Override
			public void onStart(int what) {
				super.onStart(what);
				callback.onStart();
			}

			@Override
			public void onSucceed(int what, Response<String> response) {
				super.onSucceed(what, response);
				M_AutoResult m = JsonUtil.jsonToObject(response.get(), M_AutoResult.class);
				if (m == null) return;
				if (m.getStatus() == 1) {
					callback.onSucceed(m);
				} else {
					ToastUtil.showMessage(context, m.getInfo());
				}
			}

			@Override
			public void onFailed(int what, Response<String> response) {
				super.onFailed(what, response);
				callback.onFailed();
			}

			@Override
			public void onFinish(int what) {
				super.onFinish(what);
				callback.onFinish();
			}
		};
		CallServer.getInstance().request(0, request, response);
	}

	/**
	 * 获取车牌种类列表
	 * @param mContext
	 * @param callback
	 */
	public static void plate_type_list(final Context mContext, final HttpRequest.AutoCallback callback) {
		// This endpoint uses the AutoURL base rather than CarManage, so it lives under a different
		// server path from the rest of this class.
		StringRequest request = new StringRequest(AutoUrls.AutoURL + "plate_type_list",
				RequestMethod.POST);

		SimpleResponseListener<String> response = new SimpleResponseListener<String>() {
			@Override
			public void onStart(int what) {
				super.onStart(what);
				callback.onStart();
			}

			@Override
			public void onSucceed(int what, Response<String> response) {
				super.onSucceed(what, response);
				// The plate types returned here supply the plateTypeName values sent by the add,
				// update and bind calls.
				APIM_Platetypes m = JsonUtil.jsonToObject(response.get(), APIM_Platetypes.class);
				if (m == null) return;
				if (m.getStatus() == 1) {
					callback.onSucceed(m);
				} else {
					ToastUtil.showMessage(mContext, m.getInfo());
				}
			}

			@Override
			public void onFailed(int what, Response<String> response) {
				super.onFailed(what, response);
				callback.onFailed();
			}

			@Override
			public void onFinish(int what) {
				super.onFinish(what);
				callback.onFinish();
			}
		};
		CallServer.getInstance().request(0, request, response);
	}

	/**
	 * 获取用户所拥有的所有车辆信息
	 * @param context
	 * @param userID
	 * @param callback
	 */
	public static void user_car_list(final Context context, String userID, final HttpRequest.AutoCallback callback) {
		StringRequest request = new StringRequest(AutoUrls.CarManage + "user_car_list",
				RequestMethod.POST);
		request.add("userID", userID);

		SimpleResponseListener<String> response = new SimpleResponseListener<String>() {
			@Override
			public void onStart(int what) {
				super.onStart(what);
				callback.onStart();
			}

			@Override
			public void onSucceed(int what, Response<String> response) {
				super.onSucceed(what, response);
				// The whole list arrives in one response, since no paging fields are sent.
				APIM_CarList m = JsonUtil.jsonToObject(response.get(), APIM_CarList.class);
				if (m == null) return;
				if (m.getStatus() == 1) {
					callback.onSucceed(m);
				} else {
					ToastUtil.showMessage(context, m.getInfo());
				}
			}

			@Override
			public void onFailed(int what, Response<String> response) {
				super.onFailed(what, response);
				callback.onFailed();
			}

			@Override
			public void onFinish(int what) {
				super.onFinish(what);
				callback.onFinish();
			}
		};
		CallServer.getInstance().request(0, request, response);
	}

	/**
	 * 获取车辆信息
	 * @param context
	 * @param userID
	 * @param carID
	 * @param callback
	 */
	public static void user_car_info(final Context context, String userID, String carID, final HttpRequest.AutoCallback callback) {
		StringRequest request = new StringRequest(AutoUrls.CarManage + "user_car_info",
				RequestMethod.POST);
		// Both the owner's user ID and the car ID are sent, so the car is looked up within that
		// user's cars.
		request.add("userID", userID)
		.add("carID", carID);

		SimpleResponseListener<String> response = new SimpleResponseListener<String>() {
			@Override
			public void onStart(int what) {
				super.onStart(what);
				callback.onStart();
			}

			@Override
			public void onSucceed(int what, Response<String> response) {
				super.onSucceed(what, response);
				APIM_Car m = JsonUtil.jsonToObject(response.get(), APIM_Car.class);
				// Unlike the other handlers, a null parse result here becomes onFailed, so the
				// caller always gets either onSucceed or onFailed for a received response.
				if (m == null) {
					callback.onFailed();
					return;
				}
				if (m.getStatus() == 1) {
					callback.onSucceed(m);
				} else {
					// A non-1 status shows the toast and also calls onFailed, so the caller can
					// react to the refusal; onFinish still follows.
					ToastUtil.showMessage(context, m.getInfo());
					callback.onFailed();
				}
			}

			@Override
			public void onFailed(int what, Response<String> response) {
				super.onFailed(what, response);
				callback.onFailed();
			}

			@Override
			public void onFinish(int what) {
				super.onFinish(what);
				callback.onFinish();
			}
		};
		CallServer.getInstance().request(0, request, response);
	}

	/**
	 * 修改车辆信息资料
	 * @param context
	 * @param car
	 * @param callback
	 */
	public static void update_user_info(final Context context, M_Car car, final HttpRequest.AutoCallback callback) {
		StringRequest request = new StringRequest(AutoUrls.CarManage + "update_user_info",
				RequestMethod.POST);
		// Despite the endpoint name, this sends the full car record: owner and driver details,
		// plate, engine and VIN, both insurance companies with their dates, transfer flag, model
		// chain, register time and maintenance cycle. Any getter that returns nothing still sends
		// its field.
		request.add("userID", car.getUserID())
		.add("carID", car.getCarID())
		.add("realName", car.getRealName())
		.add("driverNumber", car.getDriverNumber())
		.add("driverType", car.getDriverType())
		.add("driverTime", car.getDriverTime())
		.add("plateNumber", car.getPlateNumber())
		.add("plateTypeName", car.getPlateTypeName())
		.add("engineNumber", car.getEngineNumber())
		.add("vin", car.getVin())
		.add("businessInsuranceCompanyID", car.getBusinessInsuranceCompanyID())
		.add("businessInsuranceTime", car.getBusinessInsuranceTime())
		.add("forceInsuranceCompanyID", car.getForceInsuranceCompanyID())
		.add("forceInsuranceTime", car.getForceInsuranceTime())
		.add("ownerName", car.getOwnerName())
		.add("IDNumber", car.getIDNumber())
		.add("cityName", car.getCityName())
		.add("isTransfer", car.getIsTransfer())
		.add("autoModelsOID", car.getAutoModelsOID())
		.add("carSeriesID", car.getCarSeriesID())
		.add("carTypeID", car.getCarTypeID())
		.add("registerTime",car.getRegisterTime())
		.add("maintenanceCycle",car.getMaintenanceCycle());

		SimpleResponseListener<String> response = new SimpleResponseListener<String>() {
			@Override
			public void onStart(int what) {
				super.onStart(what);
				callback.onStart();
			}

			@Override
			public void onSucceed(int what, Response<String> response) {
				super.onSucceed(what, response);
				M_AutoResult m = JsonUtil.jsonToObject(response.get(), M_AutoResult.class);
				if (m == null) return;
				if (m.getStatus() == 1) {
					callback.onSucceed(m);
				} else {
					ToastUtil.showMessage(context, m.getInfo());
				}
			}

			@Override
			public void onFailed(int what, Response<String> response) {
				super.onFailed(what, response);
				callback.onFailed();
			}

			@Override
			public void onFinish(int what) {
				super.onFinish(what);
				callback.onFinish();
			}
		};
		CallServer.getInstance().request(0, request, response);
	}

	/**
	 * 获取保险公司列表
	 * @param context
	 * @param callback
	 */
	public static void insurance_list(final Context context, final HttpRequest.AutoCallback callback) {
		StringRequest request = new StringRequest(AutoUrls.CarManage + "insurance_list",
				RequestMethod.POST);

		SimpleResponseListener<String> response = new SimpleResponseListener<String>() {
			@Override
			public void onStart(int what) {
				super.onStart(what);
				callback.onStart();
			}

			@Override
			public void onSucceed(int what, Response<String> response) {
				super.onSucceed(what, response);
				// The insurance list supplies the company IDs used for businessInsuranceCompanyID
				// and forceInsuranceCompanyID in update_user_info.
				APIM_Insurances m = JsonUtil.jsonToObject(response.get(), APIM_Insurances.class);
				if (m == null) return;
				if (m.getStatus() == 1) {
					callback.onSucceed(m);
				} else {
					ToastUtil.showMessage(context, m.getInfo());
				}
			}

			@Override
			public void onFailed(int what, Response<String> response) {
				super.onFailed(what, response);
				callback.onFailed();
			}

			@Override
			public void onFinish(int what) {
				super.onFinish(what);
				callback.onFinish();
			}
		};
		CallServer.getInstance().request(0, request, response);
	}

	/**
	 * 用户设置默认车辆信息 接口方法
	 * @param context
	 * @param userID
	 * @param carID
	 * @param callback
	 */
	public static void user_car_setDefault(final Context context, String userID, String carID, final HttpRequest.AutoCallback callback) {
		StringRequest request = new StringRequest(AutoUrls.CarManage + "user_car_setDefault",
				RequestMethod.POST);
		// Two separate add calls have the same effect as the chained form used elsewhere.
		request.add("userID", userID);
		request.add("carID", carID);

		SimpleResponseListener<String> response = new SimpleResponseListener<String>() {
			@Override
			public void onStart(int what) {
				super.onStart(what);
				callback.onStart();
			}

			@Override
			public void onSucceed(int what, Response<String> response) {
				super.onSucceed(what, response);
				M_AutoResult m = JsonUtil.jsonToObject(response.get(), M_AutoResult.class);
				if (m == null) return;
				if (m.getStatus() == 1) {
					callback.onSucceed(m);
				} else {
					ToastUtil.showMessage(context, m.getInfo());
				}
			}

			@Override
			public void onFailed(int what, Response<String> response) {
				super.onFailed(what, response);
				callback.onFailed();
			}

			@Override
			public void onFinish(int what) {
				super.onFinish(what);
				callback.onFinish();
			}
		};
		CallServer.getInstance().request(0, request, response);
	}

	/**
	 * 用户彻底删除车辆信息 接口方法
	 * @param context
	 * @param userID
	 * @param carID
	 * @param callback
	 */
	public static void user_car_del(final Context context, String userID, String carID, final HttpRequest.AutoCallback callback) {
		StringRequest request = new StringRequest(AutoUrls.CarManage + "user_car_del",
				RequestMethod.POST);
		// The car is identified by both user ID and car ID, the same pair that user_car_info
		// sends.
		request.add("userID", userID)
		.add("carID", carID);

		SimpleResponseListener<String> response = new SimpleResponseListener<String>() {
			@Override
			public void onStart(int what) {
				super.onStart(what);
				callback.onStart();
			}

			@Override
			public void onSucceed(int what, Response<String> response) {
				super.onSucceed(what, response);
				// A delete reply is parsed as APIM_Car, so only its status and info are checked
				// here; any car data in it is simply handed on.
				APIM_Car m = JsonUtil.jsonToObject(response.get(), APIM_Car.class);
				if (m == null) return;
				if (m.getStatus() == 1) {
					callback.onSucceed(m);
				} else {
					ToastUtil.showMessage(context, m.getInfo());
				}
			}

			@Override
			public void onFailed(int what, Response<String> response) {
				super.onFailed(what, response);
				callback.onFailed();
			}

			@Override
			public void onFinish(int what) {
				super.onFinish(what);
				callback.onFinish();
			}
		};
		CallServer.getInstance().request(0, request, response);
	}

	/**
	 * 检测VIN码接口方法
	 * @param context
	 * @param vin
	 * @param callback
	 */
	public static void ValidateVin(final Context context, String vin,
							  final HttpRequest.AutoCallback callback) {
		StringRequest request = new StringRequest(AutoUrls.CarManage + "ValidateVin",
				RequestMethod.POST);
		request.add("vin", vin);

		SimpleResponseListener<String> response = new SimpleResponseListener<String>() {
			@Override
			public void onStart(int what) {
				super.onStart(what);
				callback.onStart();
			}

			@Override
			public void onSucceed(int what, Response<String> response) {
				super.onSucceed(what, response);
				// Validation uses the library's CommonResult, so the only meaningful outcome is
				// status 1 versus a message shown as a toast.
				CommonResult m = JsonUtil.jsonToObject(response.get(), CommonResult.class);
				if (m == null) return;
				if (m.getStatus() == 1) {
					callback.onSucceed(m);
				} else {
					ToastUtil.showMessage(context, m.getInfo());
				}
			}

			@Override
			public void onFailed(int what, Response<String> response) {
				super.onFailed(what, response);
				callback.onFailed();
			}

			@Override
			public void onFinish(int what) {
				super.onFinish(what);
				callback.onFinish();
			}
		};
		CallServer.getInstance().request(0, request, response);
	}

	/**
	 * 車牌號查車列表
	 */
	public static void search_merCarPar_list(final Context mContext, String plateNumber, final HttpRequest.AutoCallback callback) {
		StringRequest request = new StringRequest(AutoUrls.CarManage + "search_merCarPar_list",
				RequestMethod.POST);
		// Only the plate number is sent, with no user ID, so the search is not limited to the
		// logged-in user's cars.
		request.add("plateNumber", plateNumber);

		SimpleResponseListener<String> response = new SimpleResponseListener<String>() {
			@Override
			public void onStart(int what) {
				super.onStart(what);
				callback.onStart();
			}

			@Override
			public void onSucceed(int what, Response<String> response) {
				super.onSucceed(what, response);
				APIM_CarList m = JsonUtil.jsonToObject(response.get(), APIM_CarList.class);
				if (m == null) return;
				if (m.getStatus() == 1) {
					callback.onSucceed(m);
				} else {
					ToastUtil.showMessage(mContext, m.getInfo());
				}
			}

			@Override
			public void onFailed(int what, Response<String> response) {
				super.onFailed(what, response);
				callback.onFailed();
			}

			@Override
			public void onFinish(int what) {
				super.onFinish(what);
				callback.onFinish();
			}
		};
		CallServer.getInstance().request(0, request, response);
	}

	/**
	 * 車輛綁定
	 */
	public static void user_car_add_mer_app(final Context mContext, M_Car car, final HttpRequest.AutoCallback callback) {
		StringRequest request = new StringRequest(AutoUrls.CarManage + "user_car_add_mer_app",
				RequestMethod.POST);
		// Binding identifies the car by merCode and autoOID, values taken from a car found through
		// search_merCarPar_list.
		request.add("merCode", car.getMerCode());
		request.add("autoOID", car.getAutoOID());
		// As in the handwritten add, the user ID comes from the logged-in user rather than from
		// the car object.
		request.add("userID", LibraryHelper.userManager().getAutoUserID());
		request.add("plateTypeName", car.getPlateTypeName());
		request.add("plateNumber", car.getPlateNumber());
		// Engine number and VIN are always sent as empty strings, whatever the car object holds.
		request.add("engineNumber","");
		request.add("vin", "");
		request.add("isDefault", car.getIsDefault());
		request.add("carUserName", car.getCarUserName());
		request.add("registerTime", car.getRegisterTime());
		request.add("maintenanceCycle", car.getMaintenanceCycle());

		SimpleResponseListener<String> response = new SimpleResponseListener<String>() {
			@Override
			public void onStart(int what) {
				super.onStart(what);
				callback.onStart();
			}

			@Override
			public void onSucceed(int what, Response<String> response) {
				super.onSucceed(what, response);
				// The bind reply is parsed as a car list, not as M_AutoResult like the other add
				// calls, so the callback receives an APIM_CarList.
				APIM_CarList m = JsonUtil.jsonToObject(response.get(), APIM_CarList.class);
				if (m == null) return;
				if (m.getStatus() == 1) {
					callback.onSucceed(m);
				} else {
					ToastUtil.showMessage(mContext, m.getInfo());
				}
			}

			@Override
			public void onFailed(int what, Response<String> response) {
				super.onFailed(what, response);
				callback.onFailed();
			}

			@Override
			public void onFinish(int what) {
				super.onFinish(what);
				callback.onFinish();
			}
		};
		CallServer.getInstance().request(0, request, response);
	}

	/**
	 *  判断车辆是否被綁定
	 * @param mContext
	 * @param plateNumber
	 * @param callback
	 */
	public static void judge_car_isBand(final Context mContext, String plateNumber, final HttpRequest.AutoCallback callback) {
		StringRequest request = new StringRequest(AutoUrls.CarManage + "judge_car_isBand",
				RequestMethod.POST);
		// The check pairs the logged-in user with the plate, so the answer is about this user's
		// binding and is taken from the server's status.
		request.add("userID", LibraryHelper.userManager().getAutoUserID());
		request.add("plateNumber", plateNumber);

		SimpleResponseListener<String> response = new SimpleResponseListener<String>() {
			@Override
			public void onStart(int what) {
				super.onStart(what);
				callback.onStart();
			}

			@Override
			public void onSucceed(int what, Response<String> response) {
				super.onSucceed(what, response);
				// Only status 1 reaches onSucceed; any other status, which may be how the server
				// reports that the car is already bound, shows the info text as a toast.
				M_AutoResult m = JsonUtil.jsonToObject(response.get(), M_AutoResult.class);
				if (m == null) return;
				if (m.getStatus() == 1) {
					callback.onSucceed(m);
				} else {
					ToastUtil.showMessage(mContext, m.getInfo());
				}
			}

			@Override
			public void onFailed(int what, Response<String> response) {
				super.onFailed(what, response);
				callback.onFailed();
			}

			@Override
			public void onFinish(int what) {
				super.onFinish(what);
				callback.onFinish();
			}
		};
		CallServer.getInstance().request(0, request, response);
	}

}
