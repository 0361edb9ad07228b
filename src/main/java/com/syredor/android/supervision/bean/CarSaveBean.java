/*
 * Observable form model for a vehicle record: identity, plate and licence details, document
 * images, insurance, brand, mileage, purchase and state fields. Most getters are @Bindable, and
 * each matching setter stores the value and then calls notifyPropertyChanged with a fixed numeric
 * id, which bound views and listeners use to tell which property changed. insureExpiredTime is the
 * exception: it is neither bindable nor notified, and its getter returns a formatted value.
 */
package com.syredor.android.supervision.bean;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.syredor.android.WisdomRoad.utils.QUtils;

public class CarSaveBean extends BaseObservable {

    private String id;
    /**
     * organType and usageState start at 1, while formalLicence and isInsure start at 0, so a new,
     * unfilled form already carries these values.
     */
    private int organType=1;
    private String organId;
    private String vin;
    private String carNum;
    private String model;
    private String licenceColor;
    private int formalLicence;
    private int usageState=1;

    private String vehiclePhoto;
    private String certificate;
    private String drivingLicense;

    private String insureCompany;
    private String insureNo;
    private String insureType;
    private String insureImgUrl;
    private String insureExpiredTime;
    private String brandCode;
    private String brandCodeNumber;
    /**
     * The only floating-point field; mileage defaults to 0.0.
     */
    private double mileage;
    private String location;
    private String weight;
    /**
     * buyTime, carAge, weight and originalValue are strings, so any numeric or date handling is
     * left to whoever reads them.
     */
    private String buyTime;
    private String originalValue;
    private String technicalState;
    private String carAge;
    private String remark;
    private String deptName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Bindable
    public int getOrganType() {
        return organType;
    }

    public void setOrganType(int organType) {
        this.organType = organType;
        // Each setter passes a hard-coded id to notifyPropertyChanged; if it does not match the id
        // the binding layer assigned to this property, views bound to organType are not refreshed
        // and a different property is reported as changed.
        notifyPropertyChanged(74);
    }

    @Bindable
    public String getOrganId() {
        return organId;
    }

    public void setOrganId(String organId) {
        this.organId = organId;
        notifyPropertyChanged(27);
    }
    @Bindable
    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
        notifyPropertyChanged(13);
    }


    @Bindable
    public String getCarNum() {
        return carNum;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
        notifyPropertyChanged(52);
    }

    @Bindable
    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
        notifyPropertyChanged(14);
    }

    @Bindable
    public String getLicenceColor() {
        return licenceColor;
    }

    public void setLicenceColor(String licenceColor) {
        this.licenceColor = licenceColor;
        notifyPropertyChanged(78);
    }

    @Bindable
    public int getFormalLicence() {
        return formalLicence;
    }

    public void setFormalLicence(int formalLicence) {
        // Stored as an int flag with no range check; any int is accepted.
        this.formalLicence = formalLicence;
        notifyPropertyChanged(5);
    }

    @Bindable
    public int getUsageState() {
        return usageState;
    }

    public void setUsageState(int usageState) {
        this.usageState = usageState;
        notifyPropertyChanged(8);
    }

    @Bindable
    public String getVehiclePhoto() {
        return vehiclePhoto;
    }

    public void setVehiclePhoto(String vehiclePhoto) {
        this.vehiclePhoto = vehiclePhoto;
        notifyPropertyChanged(38);
    }

    @Bindable
    public String getCertificate() {
        return certificate;
    }

    public void setCertificate(String certificate) {
        this.certificate = certificate;
        notifyPropertyChanged(83);
    }

    @Bindable
    public String getDrivingLicense() {
        return drivingLicense;
    }

    public void setDrivingLicense(String drivingLicense) {
        this.drivingLicense = drivingLicense;
        notifyPropertyChanged(104);
    }

    /**
     * The isInsure field is declared further down, after setInsureExpiredTime; Java lets these
     * accessors refer to it before that point.
     */
    @Bindable
    public int getIsInsure() {
        return isInsure;
    }

    public void setIsInsure(int isInsure) {
        this.isInsure = isInsure;
        notifyPropertyChanged(12);
    }

    @Bindable
    public String getInsureCompany() {
        return insureCompany;
    }

    public void setInsureCompany(String insureCompany) {
        this.insureCompany = insureCompany;
        notifyPropertyChanged(98);
    }

    @Bindable
    public String getInsureNo() {
        return insureNo;
    }

    public void setInsureNo(String insureNo) {
        this.insureNo = insureNo;
        notifyPropertyChanged(26);
    }

    @Bindable
    public String getInsureType() {
        return insureType;
    }

    public void setInsureType(String insureType) {
        this.insureType = insureType;
        notifyPropertyChanged(24);
    }

    @Bindable
    public String getInsureImgUrl() {
        return insureImgUrl;
    }

    public void setInsureImgUrl(String insureImgUrl) {
        this.insureImgUrl = insureImgUrl;
        notifyPropertyChanged(35);
    }

    /**
     * Returns the stored string passed through QUtils' getTimeFormat rather than the field itself,
     * so reading this value and writing it back may store the formatted form.
     */
    public String getInsureExpiredTime() {
        return QUtils.getInstance().getTimeFormat(insureExpiredTime);
    }

    /**
     * Stores the raw value without notifying listeners.
     */
    public void setInsureExpiredTime(String insureExpiredTime) {
        this.insureExpiredTime = insureExpiredTime;
    }
    private int isInsure;

    @Bindable
    public String getBrandCode() {
        return brandCode;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
        notifyPropertyChanged(19);
    }

    @Bindable
    public String getBrandCodeNumber() {
        return brandCodeNumber;
    }

    public void setBrandCodeNumber(String brandCodeNumber) {
        this.brandCodeNumber = brandCodeNumber;
        notifyPropertyChanged(111);
    }

    @Bindable
    public String getCarAge() {
        return carAge;
    }

    public void setCarAge(String carAge) {
        this.carAge = carAge;
        notifyPropertyChanged(102);
    }

    /**
     * Setting the same mileage again still notifies; no setter here compares the old and new
     * values before calling notifyPropertyChanged.
     */
    @Bindable
    public double getMileage() {
        return mileage;
    }

    public void setMileage(double mileage) {
        this.mileage = mileage;
        notifyPropertyChanged(66);
    }

    @Bindable
    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
        notifyPropertyChanged(108);
    }

    @Bindable
    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
        notifyPropertyChanged(69);
    }
    @Bindable
    public String getBuyTime() {
        return buyTime;
    }

    public void setBuyTime(String buyTime) {
        this.buyTime = buyTime;
        notifyPropertyChanged(97);
    }
    @Bindable
    public String getOriginalValue() {
        return originalValue;
    }

    public void setOriginalValue(String originalValue) {
        this.originalValue = originalValue;
        notifyPropertyChanged(70);
    }
    @Bindable
    public String getTechnicalState() {
        return technicalState;
    }

    public void setTechnicalState(String technicalState) {
        this.technicalState = technicalState;
        notifyPropertyChanged(92);
    }
    /**
     * remark's getter sits here, but its setter is at the end of the class, after deptName's pair.
     */
    @Bindable
    public String getRemark() {
        return remark;
    }
    @Bindable
    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
        // deptName notifies with id 1; no two setters in this class share an id.
        notifyPropertyChanged(1);

    }

    public void setRemark(String remark ) {
        this.remark = remark;
        notifyPropertyChanged(84);
    }

}
