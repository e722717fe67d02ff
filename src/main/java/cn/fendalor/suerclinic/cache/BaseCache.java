/*
 * Base for page-based caches of T. Subclasses store a result string per page index, read a page
 * back as a list, and can clear everything.
 */
package cn.fendalor.suerclinic.cache;

import com.sure.sure_clinic.greendao.DaoSession;

import java.util.ArrayList;

/**
 * 数据缓存基类
 */

public abstract class BaseCache<T> {

    public static final String DB_NAME = "sure_clinc-db";
    /**
     * Static, so a single session is shared by every subclass.
     */
    protected static DaoSession mDaoSession;

    public abstract ArrayList<T> getCacheByPage(int pageIndex);

    public abstract void addResultCache(String result, int pageIndex);

    public abstract void clearAllCache();
}
