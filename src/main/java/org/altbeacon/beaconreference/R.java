package org.altbeacon.beaconreference;

public final class R {
    public static final class layout {
        public static final int actionbar_indeterminate_progress=0x7f04001b;
        public static final int activity_monitoring=0x7f0400f9;
        public static final int activity_ranging=0x7f040110;
        public static final int gatt_services_characteristics=0x7f0402cf;
        public static final int listitem_device=0x7f040474;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f0b000c;
        public static final int AppTheme=0x7f0b00af;
    }
    public static final class id {
        public static final int Button01=0x7f1005b0;
        public static final int connection_state=0x7f100c1c;
        public static final int data_value=0x7f100c1d;
        public static final int gatt_services_list=0x7f100c1e;
        public static final int monitoringText=0x7f1005af;
        public static final int rangingText=0x7f1005e7;
        public static final int textView1=0x7f1005ae;
        //BLE device
        public static final int device_address=0x7f100c1b;
        public static final int device_name=0x7f101175;
        public static final int device_major_minor=0x7f101177;
        public static final int device_beacon_uuid=0x7f101176;
        public static final int device_txPower_rssi=0x7f101178;
        public static final int device_all=0x7f101179;
    }
    public static final class string {
        public static final int app_name=0x7f0900f2;
        
        //BLE
        public static final int ble_not_supported=0x7f09014f;
        public static final int title_devices=0x7f0912b2;
        public static final int unknown_device=0x7f0913f5;
        public static final int error_bluetooth_not_supported=0x7f09064d;
        
        public static final int connected=0x7f0903e1;
        public static final int disconnected=0x7f0905da;
        public static final int label_state=0x7f0908d9;
        public static final int label_device_address=0x7f0908d8;
        public static final int label_data=0x7f0908d7;
        
        public static final int no_data=0x7f090a2f;
        
        public static final int unknown_service=0x7f0913f6;
        public static final int unknown_characteristic=0x7f0913f4;
        
        public static final int menu_connect=0x7f09096f;
        public static final int menu_disconnect=0x7f090970;
        public static final int menu_scan=0x7f090971;
        public static final int menu_stop=0x7f090972;
    }
}
