/*
 * Keeps the current user's data in static fields shared across the process. clearn nulls the
 * strings, puts is_video back to its starting "0" and sets isDoctor to false.
 */
package cn.fendalor.suerclinic.entity;

public class UserParm {


    public static String id;
    public static boolean isDoctor;
    public static String email;
    public static String name;
    public static String password;
    public static String telNum;
    public static String signinTimestamp;
    public static String is_video = "0";

    public static String avatar;

    public static void clearn(){
        id =null;
        email=null;
        name=null;
        password=null;
        telNum=null;
        signinTimestamp=null;
        is_video = "0";
        avatar =null;
        isDoctor = false;
    }


}
