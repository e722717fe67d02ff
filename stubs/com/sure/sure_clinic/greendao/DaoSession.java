// Stand-in for DaoSession, the class greenDAO generates for the app's cache database (com.sure.sure_clinic.greendao),
// which is not generated here: cache/BaseCache only holds a field of this type and calls nothing on it.
package com.sure.sure_clinic.greendao;

public class DaoSession {
}
