/*
 * Holds one vehicle record as a flat, mutable bean: identity and plate data, model and series
 * labels, registration and licence details, insurance values and dates, pictures, and a few
 * numeric status values. Nothing is computed; each getter returns its field and each setter
 * overwrites it without validation, so the object carries exactly what the last caller stored.
 * Times, dates and several numeric values such as lastMileage and autoYear are kept as Strings, so
 * their format is set by whoever fills the object. Implementing Serializable lets the whole record
 * be written out and read back with Java serialization.
 */
package com.galremex.auto.model;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, the JVM derives one from the class shape, so adding, removing
 * or retyping a field makes copies serialized earlier fail to read back with
 * InvalidClassException.
 */
public class M_Car implements Serializable {

    public String getUserMemberID() {
        return userMemberID;
    }

    public void setUserMemberID(String userMemberID) {
        this.userMemberID = userMemberID;
    }

    /**
     * userMemberID is separate from userID and userName; the class keeps no link between them, so
     * setting one leaves the others unchanged.
     */
    private String userMemberID;

    /**
     * The only field with an initializer: a new object holds an empty string here instead of null,
     * so the getter returns non-null until the setter is given null.
     */
    private String haveAllLifeRights = "";
    /**
     * lastTime and lastMileage are Strings, unlike the double driverMileage, so comparing them
     * needs parsing, and unset they read null rather than 0.
     */
    private String lastTime;
    private String lastMileage;

    /**
     * merCode and merName are set by separate setters; nothing keeps one matching the other.
     */
    private String autoModelsPic;
    private String merCode;
    private String merName;

    private String userID;
    private String carID;
    private String carUserName;
    private String carNoteName;
    /**
     * The series, type and plate-type values each come as an ID plus a name, and the setters are
     * independent, so changing an ID without also setting its name leaves the two out of step.
     */
    private String carSeriesID;
    private String carSeriesName;
    private String carTypeID;
    private String carTypeName;
    /**
     * autoModelsOID is a different field from autoOID further down; neither setter copies into the
     * other.
     */
    private String autoModelsOID;
    private String autoModelsName;
    private String telephone;
    private String plateTypeID;
    private String plateTypeName;
    private String carNote;
    private String plateNumber;
    /**
     * isTransfer and isDefault are ints rather than booleans, so any integer can be stored; a
     * fresh object reports 0 for both.
     */
    private int isTransfer;
    private String ownerName;
    /**
     * Defaults to 0.0, which cannot be told apart from a stored zero, whereas the String mileage
     * field reads null when unset.
     */
    private double driverMileage;
    private int isDefault;
    /**
     * Like every time and date field in this class, a plain String stored as given; no parsing or
     * format check happens here.
     */
    private String inspectionTime;

    /**
     * The licence, VIN and driver fields are independent Strings with no cross-checks among them.
     */
    private String drivingLicense;
    private String vin;
    private String driverType;
    private String driverNumber;
    private String driverTime;

    /**
     * realName, userName, carUserName and ownerName are distinct fields; none falls back to
     * another when null.
     */
    private String realName;

    private String engineNumber;

    /**
     * pic, carPic and autoModelsPic are three separate picture fields; each getter returns only
     * its own field, with no fallback.
     */
    private String pic;
    private String carPic;

    /**
     * Business and force insurance each have a company value, a company ID and a time; updating
     * only the ID leaves the earlier company value in place.
     */
    private String businessInsuranceCompany;
    private String businessInsuranceCompanyID;
    private String businessInsuranceTime;
    private String forceInsuranceCompany;
    private String forceInsuranceCompanyID;
    private String forceInsuranceTime;

    /**
     * Kept as a String, so any interval arithmetic needs the caller to parse it first.
     */
    private String maintenanceCycle;
    // 即将到期：0：否   1：是
    private int isNearOut;

    private String registerTime;

    private String userName;
    /**
     * getIDNumber keeps both leading capitals, so JavaBeans introspection names this property
     * IDNumber rather than iDNumber.
     */
    private String IDNumber;
    // 城市
    private String cityName;

    private String autoOID;
    /**
     * autoYear and autoDisplacement are Strings, so numeric comparison or sorting needs parsing
     * first; plain string order puts "10" before "9".
     */
    private String autoYear;
    private String autoDisplacement;

    /**
     * typeName is separate from carTypeName; both exist and neither is derived from the other.
     */
    private String typeName;
    private String memberUrl;

    /**
     * The only boolean; its getter follows the isX bean form and a fresh object reads false.
     */
    private boolean checked;

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public String getLastMileage() {
        return lastMileage;
    }

    public void setLastMileage(String lastMileage) {
        this.lastMileage = lastMileage;
    }

    public String getAutoModelsPic() {
        return autoModelsPic;
    }

    public void setAutoModelsPic(String autoModelsPic) {
        this.autoModelsPic = autoModelsPic;
    }

    public String getCarTypeName() {
        return carTypeName;
    }

    public void setCarTypeName(String carTypeName) {
        this.carTypeName = carTypeName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getDriverNumber() {
        return driverNumber;
    }

    public void setDriverNumber(String driverNumber) {
        this.driverNumber = driverNumber;
    }

    public String getDriverType() {
        return driverType;
    }

    public void setDriverType(String driverType) {
        this.driverType = driverType;
    }

    public String getDriverTime() {
        return driverTime;
    }

    public void setDriverTime(String driverTime) {
        this.driverTime = driverTime;
    }

    public String getIDNumber() {
        return IDNumber;
    }

    public void setIDNumber(String IDNumber) {
        this.IDNumber = IDNumber;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getEngineNumber() {
        return engineNumber;
    }

    public void setEngineNumber(String engineNumber) {
        this.engineNumber = engineNumber;
    }

    public String getPlateTypeName() {
        return plateTypeName;
    }

    public void setPlateTypeName(String plateTypeName) {
        this.plateTypeName = plateTypeName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public double getDriverMileage() {
        return driverMileage;
    }

    public void setDriverMileage(double driverMileage) {
        this.driverMileage = driverMileage;
    }

    public String getInspectionTime() {
        return inspectionTime;
    }

    public void setInspectionTime(String inspectionTime) {
        this.inspectionTime = inspectionTime;
    }

    public String getBusinessInsuranceCompany() {
        return businessInsuranceCompany;
    }

    public void setBusinessInsuranceCompany(String businessInsuranceCompany) {
        this.businessInsuranceCompany = businessInsuranceCompany;
    }

    public String getBusinessInsuranceTime() {
        return businessInsuranceTime;
    }

    public void setBusinessInsuranceTime(String businessInsuranceTime) {
        this.businessInsuranceTime = businessInsuranceTime;
    }

    public String getForceInsuranceCompany() {
        return forceInsuranceCompany;
    }

    public void setForceInsuranceCompany(String forceInsuranceCompany) {
        this.forceInsuranceCompany = forceInsuranceCompany;
    }

    public String getForceInsuranceTime() {
        return forceInsuranceTime;
    }

    public void setForceInsuranceTime(String forceInsuranceTime) {
        this.forceInsuranceTime = forceInsuranceTime;
    }

    /**
     * The is prefix is part of the getter name for an int, so the bean property is isTransfer, not
     * transfer; the same holds for getIsDefault and getIsNearOut.
     */
    public int getIsTransfer() {
        return isTransfer;
    }

    public void setIsTransfer(int isTransfer) {
        this.isTransfer = isTransfer;
    }

    public String getAutoModelsName() {
        return autoModelsName;
    }

    public void setAutoModelsName(String autoModelsName) {
        this.autoModelsName = autoModelsName;
    }

    public String getCarPic() {
        return carPic;
    }

    public void setCarPic(String carPic) {
        this.carPic = carPic;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getCarNote() {
        return carNote;
    }

    public void setCarNote(String carNote) {
        this.carNote = carNote;
    }

    public String getMemberUrl() {
        return memberUrl;
    }

    public void setMemberUrl(String memberUrl) {
        this.memberUrl = memberUrl;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getAutoModelsOID() {
        return autoModelsOID;
    }

    public void setAutoModelsOID(String autoModelsOID) {
        this.autoModelsOID = autoModelsOID;
    }

    public String getCarSeriesID() {
        return carSeriesID;
    }

    public void setCarSeriesID(String carSeriesID) {
        this.carSeriesID = carSeriesID;
    }

    public String getCarTypeID() {
        return carTypeID;
    }

    public void setCarTypeID(String carTypeID) {
        this.carTypeID = carTypeID;
    }

    public String getPlateTypeID() {
        return plateTypeID;
    }

    public void setPlateTypeID(String plateTypeID) {
        this.plateTypeID = plateTypeID;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public String getCarID() {
        return carID;
    }

    public void setCarID(String carID) {
        this.carID = carID;
    }

    public String getCarUserName() {
        return carUserName;
    }

    public void setCarUserName(String carUserName) {
        this.carUserName = carUserName;
    }

    public int getIsNearOut() {
        return isNearOut;
    }

    public void setIsNearOut(int isNearOut) {
        this.isNearOut = isNearOut;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getBusinessInsuranceCompanyID() {
        return businessInsuranceCompanyID;
    }

    public void setBusinessInsuranceCompanyID(String businessInsuranceCompanyID) {
        this.businessInsuranceCompanyID = businessInsuranceCompanyID;
    }

    public String getForceInsuranceCompanyID() {
        return forceInsuranceCompanyID;
    }

    public void setForceInsuranceCompanyID(String forceInsuranceCompanyID) {
        this.forceInsuranceCompanyID = forceInsuranceCompanyID;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    public String getDrivingLicense() {
        return drivingLicense;
    }

    public void setDrivingLicense(String drivingLicense) {
        this.drivingLicense = drivingLicense;
    }

    public String getCarNoteName() {
        return carNoteName;
    }

    public void setCarNoteName(String carNoteName) {
        this.carNoteName = carNoteName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getMerCode() {
        return merCode;
    }

    public void setMerCode(String merCode) {
        this.merCode = merCode;
    }

    public String getMerName() {
        return merName;
    }

    public void setMerName(String merName) {
        this.merName = merName;
    }

    public String getAutoOID() {
        return autoOID;
    }

    public void setAutoOID(String autoOID) {
        this.autoOID = autoOID;
    }

    public String getAutoDisplacement() {
        return autoDisplacement;
    }

    public void setAutoDisplacement(String autoDisplacement) {
        this.autoDisplacement = autoDisplacement;
    }

    public String getAutoYear() {
        return autoYear;
    }

    public void setAutoYear(String autoYear) {
        this.autoYear = autoYear;
    }

    public String getCarSeriesName() {
        return carSeriesName;
    }

    public void setCarSeriesName(String carSeriesName) {
        this.carSeriesName = carSeriesName;
    }

    public String getMaintenanceCycle() {
        return maintenanceCycle;
    }

    public void setMaintenanceCycle(String maintenanceCycle) {
        this.maintenanceCycle = maintenanceCycle;
    }

    public String getHaveAllLifeRights() {
        return haveAllLifeRights;
    }

    /**
     * Passing null replaces the empty-string default, after which getHaveAllLifeRights returns
     * null.
     */
    public void setHaveAllLifeRights(String haveAllLifeRights) {
        this.haveAllLifeRights = haveAllLifeRights;
    }
}
