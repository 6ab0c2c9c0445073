/*
 * Holds one DAO per entity for a single session, all sharing the database handed in. The
 * constructor clones each DAO config from DaoMaster's map, so every session gets its own identity
 * scope. It builds the DAOs against those clones and registers each one under its entity class, so
 * the generic session methods can find it. clear empties the caches of all five scopes at once.
 */
package com.unity3d.player.db.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.unity3d.player.db.bean.AdsDb;
import com.unity3d.player.db.bean.ConfigDb;
import com.unity3d.player.db.bean.CreditDb;
import com.unity3d.player.db.bean.CrossVersionDb;
import com.unity3d.player.db.bean.RateDb;

/** {@inheritDoc} */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig adsDbDaoConfig;
    private final DaoConfig configDbDaoConfig;
    private final DaoConfig creditDbDaoConfig;
    private final DaoConfig crossVersionDbDaoConfig;
    private final DaoConfig rateDbDaoConfig;

    private final AdsDbDao adsDbDao;
    private final ConfigDbDao configDbDao;
    private final CreditDbDao creditDbDao;
    private final CrossVersionDbDao crossVersionDbDao;
    private final RateDbDao rateDbDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The clone gets its own identity scope, so entities cached here are not seen by other
        // sessions made from the same DaoMaster. A DAO class missing from the map would make get
        // return null and clone throw; DaoMaster's constructor registers all five.
        adsDbDaoConfig = daoConfigMap.get(AdsDbDao.class).clone();
        adsDbDaoConfig.initIdentityScope(type);

        configDbDaoConfig = daoConfigMap.get(ConfigDbDao.class).clone();
        configDbDaoConfig.initIdentityScope(type);

        creditDbDaoConfig = daoConfigMap.get(CreditDbDao.class).clone();
        creditDbDaoConfig.initIdentityScope(type);

        crossVersionDbDaoConfig = daoConfigMap.get(CrossVersionDbDao.class).clone();
        crossVersionDbDaoConfig.initIdentityScope(type);

        rateDbDaoConfig = daoConfigMap.get(RateDbDao.class).clone();
        rateDbDaoConfig.initIdentityScope(type);

        adsDbDao = new AdsDbDao(adsDbDaoConfig, this);
        configDbDao = new ConfigDbDao(configDbDaoConfig, this);
        creditDbDao = new CreditDbDao(creditDbDaoConfig, this);
        crossVersionDbDao = new CrossVersionDbDao(crossVersionDbDaoConfig, this);
        rateDbDao = new RateDbDao(rateDbDaoConfig, this);

        // Registration is keyed by entity class, which is how the session's generic insert, load
        // and delete calls pick the right DAO.
        registerDao(AdsDb.class, adsDbDao);
        registerDao(ConfigDb.class, configDbDao);
        registerDao(CreditDb.class, creditDbDao);
        registerDao(CrossVersionDb.class, crossVersionDbDao);
        registerDao(RateDb.class, rateDbDao);
    }

    public void clear() {
        // After clear, loading a row again builds a new object instead of returning the cached
        // one; rows in the database are untouched.
        adsDbDaoConfig.clearIdentityScope();
        configDbDaoConfig.clearIdentityScope();
        creditDbDaoConfig.clearIdentityScope();
        crossVersionDbDaoConfig.clearIdentityScope();
        rateDbDaoConfig.clearIdentityScope();
    }

    public AdsDbDao getAdsDbDao() {
        return adsDbDao;
    }

    public ConfigDbDao getConfigDbDao() {
        return configDbDao;
    }

    public CreditDbDao getCreditDbDao() {
        return creditDbDao;
    }

    public CrossVersionDbDao getCrossVersionDbDao() {
        return crossVersionDbDao;
    }

    public RateDbDao getRateDbDao() {
        return rateDbDao;
    }

}
