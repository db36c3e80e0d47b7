/*
 * Plain record of one device's identity, SIM, operator and network details, held as 26 public
 * String fields. It has an empty constructor and a constructor that sets all fields. The public
 * fields and the no-argument constructor are what Firebase Realtime Database mapping relies on.
 * Field names become the stored keys, so renaming a field changes which key it reads and writes.
 */
package com.evvanix.imei.deviceid.data;

public class DeviceInfo {

    public String userId;
    public String os;
    public String device_Name;
    public String device_ID;
    public String phone_Type;
    public String device_IMEI;
    public String device_IMSI;
    public String device_SerialNum;
    public String device_SimState;
    public String device_ISO;
    public String device_OperatorCode;
    public String device_OperatorName;
    public String device_MACAddevice_Wifi;
    public String device_MACAddevice_bluetooth;
    public String device_MACAddevice_ethernet;
    public String device_UUID;
    public String device_IpADD;
    public String device_IPV4;
    public String device_IPV6;
    public String device_Network_ISO;
    public String device_Network_Code;
    public String device_Network_Name;
    public String device_Network_Type;
    public String device_Voice_Mail_Text_Id;
    public String device_Voice_Mail_Number;
    public String device_Sim_Number;

    /**
     * The database mapper creates the object through this constructor and then assigns the fields
     * by name.
     */
    public DeviceInfo() {
        // Default constructor required for calls to DataSnapshot.getValue(DeviceInfo.class)
    }

    /**
     * All parameters are Strings, so two arguments passed in swapped positions still compile and
     * are stored under the wrong fields. The order here must match the field order each caller
     * uses.
     */
    public DeviceInfo(String userId, String os, String device_Name, String device_ID, String phone_Type, String device_IMEI, String device_IMSI, String device_SerialNum, String device_SimState, String device_ISO, String device_OperatorCode, String device_OperatorName, String device_MACAddevice_Wifi, String device_MACAddevice_bluetooth, String device_MACAddevice_ethernet, String device_UUID, String device_IpADD, String device_IPV4, String device_IPV6, String device_Network_ISO, String device_Network_Code, String device_Network_Name, String device_Network_Type, String device_Voice_Mail_Text_Id, String device_Voice_Mail_Number, String device_Sim_Number) {
        this.userId = userId;
        this.os = os;
        this.device_Name = device_Name;
        this.device_ID = device_ID;
        this.phone_Type = phone_Type;
        this.device_IMEI = device_IMEI;
        this.device_IMSI = device_IMSI;
        this.device_SerialNum = device_SerialNum;
        this.device_SimState = device_SimState;
        this.device_ISO = device_ISO;
        this.device_OperatorCode = device_OperatorCode;
        this.device_OperatorName = device_OperatorName;
        this.device_MACAddevice_Wifi = device_MACAddevice_Wifi;
        this.device_MACAddevice_bluetooth = device_MACAddevice_bluetooth;
        this.device_MACAddevice_ethernet = device_MACAddevice_ethernet;
        this.device_UUID = device_UUID;
        this.device_IpADD = device_IpADD;
        this.device_IPV4 = device_IPV4;
        this.device_IPV6 = device_IPV6;
        this.device_Network_ISO = device_Network_ISO;
        this.device_Network_Code = device_Network_Code;
        this.device_Network_Name = device_Network_Name;
        this.device_Network_Type = device_Network_Type;
        this.device_Voice_Mail_Text_Id = device_Voice_Mail_Text_Id;
        this.device_Voice_Mail_Number = device_Voice_Mail_Number;
        this.device_Sim_Number = device_Sim_Number;
    }
}
