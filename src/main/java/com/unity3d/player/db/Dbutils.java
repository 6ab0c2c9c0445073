/*
 * Keeps the app's ad list, promotion url, rating state, per-package credits and a cross-version
 * number in greenDAO tables, reaching each DAO through the UnityApplication's DaoSession. Most
 * lookups order by id descending and take the first row, so the newest row wins and null comes
 * back when nothing matches. Saves insert when the entity has no id and update otherwise.
 * PickOneAds reads every ad, filters by flags, show count and installed state, then draws one by
 * weight and saves its raised show count. InitDBs seeds a default rating row and makes sure the
 * credit table exists.
 */
package com.unity3d.player.db;

import android.content.Context;

import com.unity3d.player.UnityApplication;
import com.unity3d.player.db.bean.AdsDb;
import com.unity3d.player.db.bean.ConfigDb;
import com.unity3d.player.db.bean.CreditDb;
import com.unity3d.player.db.bean.CrossVersionDb;
import com.unity3d.player.db.bean.RateDb;
import com.unity3d.player.db.dao.AdsDbDao;
import com.unity3d.player.db.dao.ConfigDbDao;
import com.unity3d.player.db.dao.CreditDbDao;
import com.unity3d.player.db.dao.CrossVersionDbDao;
import com.unity3d.player.db.dao.RateDbDao;
import com.unity3d.player.helper.PackageChecker;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.greendao.query.Query;

/**
 * Static helpers over the greenDAO tables reached through the application's DaoSession; every
 * method casts the application context to UnityApplication.
 */
public class Dbutils {
   
	/**
	 * Returns the first ad whose Adid equals the argument, or null when none matches; each
	 * query.list() call runs the query again.
	 */
	public static AdsDb GetAdsDbByAdid(Context context,String adid){
		Query<AdsDb> query = ((UnityApplication)context.getApplicationContext()).getDaoSession().getAdsDbDao().queryBuilder().
	    		where(AdsDbDao.Properties.Adid.eq(adid)).
	    		orderDesc(AdsDbDao.Properties.Adid)
	    		.build();
	    if(query.list() == null || query.list().size() == 0)return null;
	    return query.list().get(0);
	}
	
	/**
	 * Finds the config row holding exactly this url, newest id first; SaveMore uses the result to
	 * choose between update and insert.
	 */
	public static ConfigDb GetConfigDbByMoreUrl(Context context,String moreurl){
		Query<ConfigDb> query = ((UnityApplication)context.getApplicationContext()).getDaoSession().getConfigDbDao().queryBuilder().
	    		where(ConfigDbDao.Properties.MMoreUrl.eq(moreurl)).
	    		orderDesc(ConfigDbDao.Properties.Id)
	    		.build();
	    if(query.list() == null || query.list().size() == 0)return null;
	    return query.list().get(0);
	}
	
	/**
	 * Any exception from the delete is swallowed, so callers cannot tell whether the row was
	 * removed.
	 */
	public static void DeleteAdsDb(Context context,AdsDb adsdb)
	{
		try{
			((UnityApplication)context.getApplicationContext()).getDaoSession().getAdsDbDao().delete(adsdb);
		}
		catch(Exception ex){
		}
	}
	
	public static void DeleteAdsDbAll(Context context){
		try{
			((UnityApplication)context.getApplicationContext()).getDaoSession().getAdsDbDao().deleteAll();
		}catch(Exception ex){
			
		}
	}
	
	/**
	 * Needs at least one CrossVersionDb row, because get(0) throws on an empty table and nothing
	 * in this class inserts one; only the row with the highest id changes.
	 */
	public static void SetCrossVersion(Context context,int version){
		CrossVersionDb crossversiondb = ((UnityApplication)context.getApplicationContext()).getDaoSession().getCrossVersionDbDao()
				.queryBuilder().orderDesc(CrossVersionDbDao.Properties.Id).build().list().get(0);
		crossversiondb.setVersion(version);
		((UnityApplication)context.getApplicationContext()).getDaoSession().getCrossVersionDbDao().update(crossversiondb);
	}
	
	public static int GetCrossVersion(Context context){
		List<CrossVersionDb> list = ((UnityApplication)context.getApplicationContext()).getDaoSession().getCrossVersionDbDao()
				.queryBuilder().orderDesc(CrossVersionDbDao.Properties.Id).build().list();
		if(list.size() > 0){
			return list.get(0).getVersion();
		}
		// With no stored row the version defaults to 1.
		return 1;
	}
	
	public static List<AdsDb> GetAdsDbs(Context context){
		return ((UnityApplication)context.getApplicationContext()).getDaoSession().getAdsDbDao()
				.queryBuilder().orderDesc(AdsDbDao.Properties.Id).build().list();
	}
	
	/**
	 * With isec set, a first pass draws by weight among ads flagged isEc, shown at most 3 times
	 * and not clicked, and returns its pick without raising the show count. Otherwise, or if that
	 * pass finds nothing, the general pass below draws from ads whose package is not installed and
	 * saves the pick's raised show count. Returns null when no ad qualifies.
	 */
	public static AdsDb PickOneAds(Context context,boolean isec){
		List<AdsDb> adslist = GetAdsDbs(context);
		AdsDb adsdb = null;
		List<AdsDb> tadslist = new ArrayList<AdsDb>();
		List<AdsDb> showadslist = new ArrayList<AdsDb>();
		List<AdsDb> forceadslist = new ArrayList<AdsDb>();
		if(isec){
			List<AdsDb> values = new ArrayList<AdsDb>();
			int totalweight = 0;
			for(int i = 0; i < adslist.size(); i++){
				AdsDb ad = adslist.get(i);
				if(ad.getIsEc() && ad.getShowTimes() <= 3 && !ad.getIsClicked()){
					totalweight += ad.getAdweight();
					values.add(ad);
				}
			}
			// Cumulative-weight draw: with weights 2, 3, 5 the total is 10, and d = 6.4 passes 2
			// and 5 but not 10, so the third ad wins. A total of 0 gives d = 0, so the first
			// candidate is taken at once.
			double d = new Random().nextDouble() * totalweight;
			
			int begin = 0;
			for(int i = 0; i < values.size(); i++){
				begin += values.get(i).getAdweight();
				if(begin >= d){
					adsdb = values.get(i);
					break;
				}
			}
			if(adsdb != null){
				return adsdb;
			}
		}
		// The general pass keeps only ads whose package is not installed. An exception for one ad
		// skips that ad.
		if(adslist.size() > 0){
			int weights = 0;
			for(int i = 0; i < adslist.size(); i++){
				AdsDb ad = adslist.get(i);
				try{
					if(!PackageChecker.isInstalled(context, ad.getPackName())){
						tadslist.add(ad);
					}
				}
				catch(Exception ex){
					ex.printStackTrace();
				}
			}
			for(int i = 0; i < tadslist.size(); i++){
				AdsDb ads = tadslist.get(i);
				if(ads.getShowTimes() == 0){
					showadslist.add(ads);
				}
				if(ads.getIsForce()){
					forceadslist.add(ads);
				}
			}
			List<AdsDb> randomlist;
			// Pool priority is forced ads, then never-shown ads, then every uninstalled ad. If
			// every ad is installed the pool is empty, no draw happens and null is returned.
			if(!(showadslist.size() > 0))showadslist = tadslist;
			if(forceadslist.size() > 0)
			{
				randomlist = forceadslist;
			}
			else
			{
				randomlist = showadslist;
			}
			if(randomlist != null){
				if(randomlist.size() == 1)
				{
					adsdb = randomlist.get(0);
				}
				else
				{
					// The draw spans only the chosen list, which may be the forced or never-shown subset.
					for(int i = 0; i < randomlist.size(); i++) weights += randomlist.get(i).getAdweight();
					double j = new Random().nextDouble() * weights;
					int begin = 0;
					for(int i = 0; i < randomlist.size(); i++){
						begin += randomlist.get(i).getAdweight();
						if(begin >= j){
							adsdb = randomlist.get(i);
							break;
						}
					}
				}
			}
			if(adsdb != null){
				// Only the general pass counts a showing; SaveAdsDb updates the row because loaded
				// ads carry an id.
				adsdb.setShowTimes(adsdb.getShowTimes() + 1);
				SaveAdsDb(context, adsdb);
			}
		}
		return adsdb;
	}
	
	/**
	 * A null id means the ad was never stored, so it is inserted and greenDAO writes the new row
	 * id back into the entity.
	 */
	public static void SaveAdsDb(Context context,AdsDb adsdb){
		if(adsdb.getId() == null){
			((UnityApplication)context.getApplicationContext()).getDaoSession().getAdsDbDao().insert(adsdb);
		}
		else{
			((UnityApplication)context.getApplicationContext()).getDaoSession().getAdsDbDao().update(adsdb);
		}
	}
	
	/**
	 * A row already holding this url is updated in place; otherwise a new row holding the url is
	 * written.
	 */
	public static void SaveMore(Context context,String url) {
		ConfigDb m = GetConfigDbByMoreUrl(context, url);
		if(m == null){
			ConfigDb configdb = new ConfigDb();
			configdb.setMMoreUrl(url);
			// New config rows always get id 1 and replace the row there, and GetMoreUrl reads the
			// highest id.
			configdb.setId(1l);
			((UnityApplication)context.getApplicationContext()).getDaoSession().getConfigDbDao().insertOrReplace(configdb);
		}
		else
		{
			m.setMMoreUrl(url);
			((UnityApplication)context.getApplicationContext()).getDaoSession().getConfigDbDao().update(m);
		}
	}
	
	/**
	 * Reads the url from the highest-id row, or null when the table is empty.
	 */
	public static String GetMoreUrl(Context context) {
		Query<ConfigDb> list = ((UnityApplication)context.getApplicationContext()).getDaoSession().getConfigDbDao().
	    		queryBuilder().orderDesc(ConfigDbDao.Properties.Id)
				.build();
		if(list.list() == null||list.list().size() == 0)return null;
		return list.list().get(0).getMMoreUrl();
	}
	
	/**
	 * Newest rating row, or null when the table is empty, which InitDBs prevents by seeding one.
	 */
	public static RateDb GetRateDb(Context context) {
		Query<RateDb> rdbs = ((UnityApplication)context.getApplicationContext()).getDaoSession().getRateDbDao().
	    		queryBuilder().orderDesc(RateDbDao.Properties.Id)
				.build();
		if(rdbs.list() == null || rdbs.list().size() == 0)return null;
		return rdbs.list().get(0);
	}
	
	public static void SaveRateDb(Context context,RateDb db) {
		if(db.getId() == null){
			((UnityApplication)context.getApplicationContext()).getDaoSession().getRateDbDao().insert(db);
		}
		else{
			((UnityApplication)context.getApplicationContext()).getDaoSession().getRateDbDao().update(db);
		}
	}
	
	public static void SaveCreditDb(Context context,CreditDb db) {
		if(db.getId() == null){
			((UnityApplication)context.getApplicationContext()).getDaoSession().getCreditDbDao().insert(db);
		}
		else{
			((UnityApplication)context.getApplicationContext()).getDaoSession().getCreditDbDao().update(db);
		}
	}
	
	private static CreditDb GetCreditDb(Context context,String packname) {
		Query<CreditDb> query = ((UnityApplication)context.getApplicationContext()).getDaoSession().getCreditDbDao().queryBuilder().
	       		where(CreditDbDao.Properties.Packname.eq(packname)).
	   		    orderDesc(CreditDbDao.Properties.Id)
	   		    .build();
		if(query.list() != null && query.list().size() != 0)
		{
			return query.list().get(0);
		}
		return null;
	}
	
	/**
	 * Records a credit once per package: if a row exists, its amount and claimed flag stay as they
	 * are and the new credit is dropped; exceptions are swallowed.
	 */
	public static void SaveCredit(Context context,String packname,int credit) {
		try{
			CreditDb db = GetCreditDb(context, packname);
			if(db == null){
				db = new CreditDb();
				db.setCredit(credit);
				db.setGetted(false);
				db.setPackname(packname);
				SaveCreditDb(context, db);
			}
		}
		catch(Exception ex){
			
		}
	}
	
	/**
	 * One-shot claim: SaveCredit(p, 50) then GetCredit(p) gives 50 and marks the row claimed, a
	 * second GetCredit(p) gives 0, and a later SaveCredit(p, 80) leaves it at 0. Errors are
	 * printed and also yield 0.
	 */
	public static int GetCredit(Context context,String packname) {
		int credit = 0;
		try{
			CreditDb db = GetCreditDb(context, packname);
			if(db != null)
			{
				if(!db.getGetted()){
					db.setGetted(true);
					credit = db.getCredit();
					SaveCreditDb(context, db);
				}
			}
		}
		catch(Exception ex){
			ex.printStackTrace();
		}
		return credit;
	}
	
	/**
	 * Seeds a rating row (not rated, minimum star 4, zero quits) when none exists.
	 */
	public static void InitDBs(Context context){
		Query<RateDb> rdbs = ((UnityApplication)context.getApplicationContext()).getDaoSession().getRateDbDao().
	    		queryBuilder().orderDesc(RateDbDao.Properties.Id)
				.build();
		if(rdbs == null|| rdbs.list().size() == 0){
			RateDb rdb = new RateDb();
			rdb.setMIsRated(false);
			rdb.setMMinStar(4);
			rdb.setMQuitTimes(0);
			((UnityApplication)context.getApplicationContext()).getDaoSession().getRateDbDao().insert(rdb);
		}
		
		List<CreditDb> creditdbs = null;
		try{
			creditdbs = ((UnityApplication)context.getApplicationContext()).getDaoSession().getCreditDbDao().queryBuilder().orderDesc(CreditDbDao.Properties.Id)
					.build().list();
		}
		catch(Exception ex){}
		
		// An empty or unreadable credit table leads to createTable with IF NOT EXISTS, which
		// creates a missing table and leaves an existing one untouched.
		if(creditdbs == null|| creditdbs.size() == 0){
			CreditDbDao.createTable(((UnityApplication)context.getApplicationContext()).getDatabase(), true);
		}
	}
}
