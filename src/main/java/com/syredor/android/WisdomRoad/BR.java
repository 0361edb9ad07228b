/*
 * Gives each bindable property name a distinct int id, numbered from 0 to 113 in this listing.
 * Data binding calls such as setVariable and notifyPropertyChanged take these ids, so a property
 * is matched by its number rather than by its name. An id names a property, not a class, so every
 * observable class with a property of that name uses the same number. Id 0 stands for the whole
 * object, and every other id stands for one named property.
 */
package com.syredor.android.WisdomRoad;

public class BR {
  /**
   * Notifying with this id tells observers that every property of the object changed, so all bound
   * expressions that read the object are evaluated again.
   */
  public static final int _all = 0;

  /**
   * Each id from 1 on appears once in this class, so a change notice for one property never
   * refreshes expressions bound to another.
   */
  public static final int deptName = 1;

  public static final int idCard = 2;

  public static final int companyName = 3;

  public static final int type = 4;

  public static final int formalLicence = 5;

  public static final int otherPriceDesc = 6;

  public static final int brainEventTitle = 7;

  public static final int usageState = 8;

  public static final int carCode = 9;

  public static final int instrumentUrl = 10;

  public static final int signType = 11;

  public static final int isInsure = 12;

  public static final int vin = 13;

  public static final int model = 14;

  /**
   * The property called id gets 15 like any other name and has no special role next to _all.
   */
  public static final int id = 15;

  public static final int incidentTime = 16;

  public static final int protocolTotal = 17;

  public static final int basePrice = 18;

  public static final int brandCode = 19;

  public static final int rescueCarNumber = 20;

  public static final int protocolConfirmTime = 21;

  public static final int carNumber = 22;

  public static final int receiptUploadTime = 23;

  public static final int insureType = 24;

  public static final int phone = 25;

  public static final int insureNo = 26;

  public static final int organId = 27;

  public static final int tireChangePrice = 28;

  public static final int locationDirCode = 29;

  public static final int mainId = 30;

  public static final int status = 31;

  public static final int instrumentImg = 32;

  public static final int cargoCarePrice = 33;

  public static final int totalPrice = 34;

  public static final int insureImgUrl = 35;

  public static final int cooperateOrganId = 36;

  public static final int protocolUpdateTime = 37;

  public static final int vehiclePhoto = 38;

  public static final int orgId = 39;

  public static final int otherPrice = 40;

  public static final int audit = 41;

  public static final int cooperateOrganName = 42;

  public static final int agreementName = 43;

  public static final int supervisorUnit = 44;

  public static final int rescuer = 45;

  public static final int supervisePhone = 46;

  public static final int address = 47;

  public static final int locationRoadName = 48;

  public static final int slingPrice = 49;

  /**
   * Similar names such as carCode (9) and carCodeStr (50), or protocolTotal (17) and
   * protocolTotalStr (53), are separate properties with separate ids, so notifying one does not
   * refresh views bound to the other.
   */
  public static final int carCodeStr = 50;

  public static final int sex = 51;

  public static final int carNum = 52;

  public static final int protocolTotalStr = 53;

  public static final int protocolUploader = 54;

  public static final int truckTractorPrice = 55;

  public static final int brainId = 56;

  public static final int createUserId = 57;

  /**
   * data is an ordinary property name here, id 58, so setVariable(BR.data, value) sets a layout
   * variable named data.
   */
  public static final int data = 58;

  public static final int receiptImgUrl = 59;

  public static final int serviceCompanyId = 60;

  public static final int dirveLicenceExpiredTime = 61;

  public static final int receipterName = 62;

  public static final int additionalInfo = 63;

  public static final int locationDesc = 64;

  public static final int releaseBrakePrice = 65;

  public static final int mileage = 66;

  public static final int protocolConfirmer = 67;

  public static final int parkingGuardPrice = 68;

  public static final int weight = 69;

  public static final int originalValue = 70;

  /**
   * check is a property name with id 71, not a flag; setVariable returns false when a binding's
   * layout does not use an id.
   */
  public static final int check = 71;

  public static final int qzType = 72;

  public static final int name = 73;

  public static final int organType = 74;

  public static final int locationRoadCode = 75;

  public static final int supervisor = 76;

  public static final int lastUpdateTime = 77;

  public static final int licenceColor = 78;

  public static final int belong = 79;

  public static final int instrumentNumber = 80;

  public static final int serviceCompanyName = 81;

  public static final int qzAuditor = 82;

  public static final int certificate = 83;

  public static final int remark = 84;

  public static final int manpowerPrice = 85;

  public static final int total = 86;

  public static final int cranePrice = 87;

  public static final int protocolNo = 88;

  public static final int cargoHandlingPrice = 89;

  public static final int lighterPrice = 90;

  public static final int direction = 91;

  public static final int technicalState = 92;

  public static final int costCreateTime = 93;

  public static final int dragPrice = 94;

  public static final int instrumentCreateTime = 95;

  public static final int protocolUploadTime = 96;

  public static final int buyTime = 97;

  public static final int insureCompany = 98;

  public static final int realTotal = 99;

  public static final int dispatchStatus = 100;

  public static final int dragDistance = 101;

  public static final int carAge = 102;

  public static final int rescueUnit = 103;

  public static final int drivingLicense = 104;

  public static final int instrumentCreateUser = 105;

  public static final int contractId = 106;

  public static final int auditPerson = 107;

  public static final int location = 108;

  public static final int supervisorContactPhone = 109;

  public static final int qzAuditTime = 110;

  public static final int brandCodeNumber = 111;

  public static final int age = 112;

  /**
   * The highest id in the table is 113, so a new property needs a number not used above, such as
   * 114.
   */
  public static final int costCreater = 113;
}
