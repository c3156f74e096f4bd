/*
 * Routes the library's generic persistence calls for a fixed set of 23 model classes to a class
 * paired with each model, so callers can handle any of these models through one mediator object.
 * Each method tests the given class against the same list, in the same order, with exact
 * Class.equals matches, and forwards to the paired class for schema info, column info, new
 * instances, copy-or-update or insert. A class outside the list ends in the exception built by
 * getMissingProxyClassException. The pairing is the same in every method (RealmMedal goes to r1 in
 * all of them), so adding a model means adding it to the set and a branch to each chain. The only
 * shared state is the immutable class set, plus the per-thread object context that newInstance
 * fills and clears around construction.
 */
package io.realm;

import io.realm.annotations.RealmModule;
import io.realm.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Mediator for one module of model classes: each override answers for the same 23 classes and
 * throws for any other. No method keeps per-call state in fields, so the answers depend only on
 * the class passed in and the arguments handed on.
 */
@RealmModule
class RealmDataModuleMediator extends RealmProxyMediator {

    /**
     * The full list of model classes this mediator handles, built once when the class is
     * initialised. getModelClasses hands out this same instance on every call.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // An initial capacity of 23 gives a backing table of 32 buckets with a resize threshold of
        // 32 * 0.75 = 24, so all 23 entries fit without the set ever rehashing while it is filled.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(23);
        // The order of these adds has no effect, since a HashSet keeps no order, and a class added
        // twice would simply be stored once.
        modelClasses.add(co.seldarel.squadr.data.realmmodels.globalmissions.RealmGlobalMission.class);
        modelClasses.add(co.seldarel.squadr.data.realmmodels.globalmissions.RealmGlobalMissionLevel.class);
        modelClasses.add(co.seldarel.squadr.data.realmmodels.RealmTranslation.class);
        modelClasses.add(co.seldarel.squadr.data.realmmodels.missiontemplate.RealmMissionTemplate.class);
        modelClasses.add(co.seldarel.squadr.data.realmmodels.user.RealmUserStats.class);
        modelClasses.add(co.seldarel.squadr.data.realmmodels.entityresult.RealmEntityResult.class);
        modelClasses.add(co.seldarel.squadr.data.realmmodels.airquality.RealmAirQualityData.class);
        modelClasses.add(co.seldarel.squadr.data.realmmodels.airquality.RealmAirQuality.class);
        modelClasses.add(co.seldarel.squadr.data.realmmodels.airquality.RealmAirQualityPollution.class);
        modelClasses.add(co.seldarel.squadr.data.realmmodels.airquality.RealmAirQualityCurrentDay.class);
        modelClasses.add(co.seldarel.squadr.data.realmmodels.medal.RealmOption.class);
        modelClasses.add(co.seldarel.squadr.data.realmmodels.medal.RealmMedal.class);
        modelClasses.add(co.seldarel.squadr.data.realmmodels.medal.RealmMedalTranslation.class);
        modelClasses.add(co.seldarel.squadr.data.realmmodels.weather.RealmDailyWeather.class);
        modelClasses.add(co.seldarel.squadr.data.realmmodels.weather.RealmDailyWeatherData.class);
        modelClasses.add(co.seldarel.squadr.data.realmmodels.weather.RealmCurrentWeather.class);
        modelClasses.add(co.seldarel.squadr.data.realmmodels.weather.RealmWeather.class);
        modelClasses.add(co.seldarel.squadr.data.realmmodels.RealmImageInfo.class);
        modelClasses.add(co.seldarel.squadr.data.realmmodels.address.RealmEvent.class);
        modelClasses.add(co.seldarel.squadr.data.realmmodels.address.RealmAddress.class);
        modelClasses.add(co.seldarel.squadr.data.realmmodels.address.RealmEventSubscription.class);
        modelClasses.add(co.seldarel.squadr.data.realmmodels.company.RealmCompanyActivities.class);
        // This add is the 23rd and last; each class listed here also has a branch in every
        // dispatch method below.
        modelClasses.add(co.seldarel.squadr.data.realmmodels.company.RealmCompanyOptions.class);
        // Wrapping the filled set makes add and remove through the returned view throw
        // UnsupportedOperationException. Because nothing else keeps the inner set, the list can no
        // longer change after this line.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Builds the expected object schema for each model by asking its paired class, keyed by the
     * model class. Unlike MODEL_CLASSES, the map is not cached: every call builds and fills a
     * fresh one.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // Sized like MODEL_CLASSES: capacity 23 gives 32 buckets and a threshold of 24, so the 23
        // puts below never trigger a resize.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(23);
        // Each put pairs a model class with the schema info from the same class that every other
        // method uses for it, here l1 for RealmGlobalMission. A repeated key would overwrite the
        // earlier value rather than add a second entry.
        infoMap.put(co.seldarel.squadr.data.realmmodels.globalmissions.RealmGlobalMission.class, l1.getExpectedObjectSchemaInfo());
        infoMap.put(co.seldarel.squadr.data.realmmodels.globalmissions.RealmGlobalMissionLevel.class, j1.getExpectedObjectSchemaInfo());
        infoMap.put(co.seldarel.squadr.data.realmmodels.RealmTranslation.class, p0.getExpectedObjectSchemaInfo());
        infoMap.put(co.seldarel.squadr.data.realmmodels.missiontemplate.RealmMissionTemplate.class, p1.getExpectedObjectSchemaInfo());
        infoMap.put(co.seldarel.squadr.data.realmmodels.user.RealmUserStats.class, x1.getExpectedObjectSchemaInfo());
        infoMap.put(co.seldarel.squadr.data.realmmodels.entityresult.RealmEntityResult.class, n1.getExpectedObjectSchemaInfo());
        infoMap.put(co.seldarel.squadr.data.realmmodels.airquality.RealmAirQualityData.class, t0.getExpectedObjectSchemaInfo());
        infoMap.put(co.seldarel.squadr.data.realmmodels.airquality.RealmAirQuality.class, x0.getExpectedObjectSchemaInfo());
        infoMap.put(co.seldarel.squadr.data.realmmodels.airquality.RealmAirQualityPollution.class, v0.getExpectedObjectSchemaInfo());
        infoMap.put(co.seldarel.squadr.data.realmmodels.airquality.RealmAirQualityCurrentDay.class, r0.getExpectedObjectSchemaInfo());
        infoMap.put(co.seldarel.squadr.data.realmmodels.medal.RealmOption.class, v1.getExpectedObjectSchemaInfo());
        infoMap.put(co.seldarel.squadr.data.realmmodels.medal.RealmMedal.class, r1.getExpectedObjectSchemaInfo());
        infoMap.put(co.seldarel.squadr.data.realmmodels.medal.RealmMedalTranslation.class, t1.getExpectedObjectSchemaInfo());
        infoMap.put(co.seldarel.squadr.data.realmmodels.weather.RealmDailyWeather.class, d2.getExpectedObjectSchemaInfo());
        infoMap.put(co.seldarel.squadr.data.realmmodels.weather.RealmDailyWeatherData.class, b2.getExpectedObjectSchemaInfo());
        infoMap.put(co.seldarel.squadr.data.realmmodels.weather.RealmCurrentWeather.class, z1.getExpectedObjectSchemaInfo());
        infoMap.put(co.seldarel.squadr.data.realmmodels.weather.RealmWeather.class, f2.getExpectedObjectSchemaInfo());
        infoMap.put(co.seldarel.squadr.data.realmmodels.RealmImageInfo.class, n0.getExpectedObjectSchemaInfo());
        infoMap.put(co.seldarel.squadr.data.realmmodels.address.RealmEvent.class, f1.getExpectedObjectSchemaInfo());
        infoMap.put(co.seldarel.squadr.data.realmmodels.address.RealmAddress.class, d1.getExpectedObjectSchemaInfo());
        infoMap.put(co.seldarel.squadr.data.realmmodels.address.RealmEventSubscription.class, h1.getExpectedObjectSchemaInfo());
        infoMap.put(co.seldarel.squadr.data.realmmodels.company.RealmCompanyActivities.class, z0.getExpectedObjectSchemaInfo());
        // The last of the 23 entries; the map now has the same key set as MODEL_CLASSES.
        infoMap.put(co.seldarel.squadr.data.realmmodels.company.RealmCompanyOptions.class, b1.getExpectedObjectSchemaInfo());
        // The caller gets a plain, mutable HashMap. Since it is new on each call, changes a caller
        // makes to it do not carry into later calls.
        return infoMap;
    }

    /**
     * Returns the name string for a model class by walking the chain of exact matches. For every
     * class in the list the string equals its simple class name, e.g. RealmMedal.class gives
     * "RealmMedal".
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        // checkClass runs before any comparison, so its checks apply even to classes that would
        // otherwise fall through to the exception at the end.
        checkClass(clazz);

        // Class.equals is an identity match, so a subclass of a listed model, or the same name
        // loaded by another class loader, does not match here and falls through.
        if (clazz.equals(co.seldarel.squadr.data.realmmodels.globalmissions.RealmGlobalMission.class)) {
            return "RealmGlobalMission";
        }
        if (clazz.equals(co.seldarel.squadr.data.realmmodels.globalmissions.RealmGlobalMissionLevel.class)) {
            return "RealmGlobalMissionLevel";
        }
        if (clazz.equals(co.seldarel.squadr.data.realmmodels.RealmTranslation.class)) {
            return "RealmTranslation";
        }
        if (clazz.equals(co.seldarel.squadr.data.realmmodels.missiontemplate.RealmMissionTemplate.class)) {
            return "RealmMissionTemplate";
        }
        if (clazz.equals(co.seldarel.squadr.data.realmmodels.user.RealmUserStats.class)) {
            return "RealmUserStats";
        }
        if (clazz.equals(co.seldarel.squadr.data.realmmodels.entityresult.RealmEntityResult.class)) {
            return "RealmEntityResult";
        }
        if (clazz.equals(co.seldarel.squadr.data.realmmodels.airquality.RealmAirQualityData.class)) {
            return "RealmAirQualityData";
        }
        if (clazz.equals(co.seldarel.squadr.data.realmmodels.airquality.RealmAirQuality.class)) {
            return "RealmAirQuality";
        }
        if (clazz.equals(co.seldarel.squadr.data.realmmodels.airquality.RealmAirQualityPollution.class)) {
            return "RealmAirQualityPollution";
        }
        if (clazz.equals(co.seldarel.squadr.data.realmmodels.airquality.RealmAirQualityCurrentDay.class)) {
            return "RealmAirQualityCurrentDay";
        }
        if (clazz.equals(co.seldarel.squadr.data.realmmodels.medal.RealmOption.class)) {
            return "RealmOption";
        }
        // Worked case: for RealmMedal.class the first eleven tests fail, this twelfth test
        // matches, and the method returns "RealmMedal" without reaching the remaining branches.
        if (clazz.equals(co.seldarel.squadr.data.realmmodels.medal.RealmMedal.class)) {
            return "RealmMedal";
        }
        if (clazz.equals(co.seldarel.squadr.data.realmmodels.medal.RealmMedalTranslation.class)) {
            return "RealmMedalTranslation";
        }
        if (clazz.equals(co.seldarel.squadr.data.realmmodels.weather.RealmDailyWeather.class)) {
            return "RealmDailyWeather";
        }
        if (clazz.equals(co.seldarel.squadr.data.realmmodels.weather.RealmDailyWeatherData.class)) {
            return "RealmDailyWeatherData";
        }
        if (clazz.equals(co.seldarel.squadr.data.realmmodels.weather.RealmCurrentWeather.class)) {
            return "RealmCurrentWeather";
        }
        if (clazz.equals(co.seldarel.squadr.data.realmmodels.weather.RealmWeather.class)) {
            return "RealmWeather";
        }
        if (clazz.equals(co.seldarel.squadr.data.realmmodels.RealmImageInfo.class)) {
            return "RealmImageInfo";
        }
        if (clazz.equals(co.seldarel.squadr.data.realmmodels.address.RealmEvent.class)) {
            return "RealmEvent";
        }
        if (clazz.equals(co.seldarel.squadr.data.realmmodels.address.RealmAddress.class)) {
            return "RealmAddress";
        }
        if (clazz.equals(co.seldarel.squadr.data.realmmodels.address.RealmEventSubscription.class)) {
            return "RealmEventSubscription";
        }
        if (clazz.equals(co.seldarel.squadr.data.realmmodels.company.RealmCompanyActivities.class)) {
            return "RealmCompanyActivities";
        }
        // The last branch; a listed class always returns before reaching the throw below.
        if (clazz.equals(co.seldarel.squadr.data.realmmodels.company.RealmCompanyOptions.class)) {
            return "RealmCompanyOptions";
        }
        // getMissingProxyClassException returns the exception rather than throwing it, so the
        // explicit throw is what ends the method for an unlisted class. The compiler also needs
        // this line, because the method must return or throw on every path.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Builds the column info for one model class from the given schema by calling createColumnInfo
     * on its paired class. The schemaInfo argument is passed through unchanged, and the result
     * comes straight from the paired class.
     */
    @SuppressWarnings("cast")
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // As in getSimpleClassNameImpl, checkClass runs before any branch, so its checks apply to
        // any class argument.
        checkClass(clazz);

        // Each branch hands the same schemaInfo to the paired class; RealmGlobalMission is
        // answered by l1, matching the entry in getExpectedObjectSchemaInfoMap.
        if (clazz.equals(co.seldarel.squadr.data.realmmodels.globalmissions.RealmGlobalMission.class)) {
            return l1.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(co.seldarel.squadr.data.realmmodels.globalmissions.RealmGlobalMissionLevel.class)) {
            return j1.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(co.seldarel.squadr.data.realmmodels.RealmTranslation.class)) {
            return p0.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(co.seldarel.squadr.data.realmmodels.missiontemplate.RealmMissionTemplate.class)) {
            return p1.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(co.seldarel.squadr.data.realmmodels.user.RealmUserStats.class)) {
            return x1.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(co.seldarel.squadr.data.realmmodels.entityresult.RealmEntityResult.class)) {
            return n1.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(co.seldarel.squadr.data.realmmodels.airquality.RealmAirQualityData.class)) {
            return t0.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(co.seldarel.squadr.data.realmmodels.airquality.RealmAirQuality.class)) {
            return x0.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(co.seldarel.squadr.data.realmmodels.airquality.RealmAirQualityPollution.class)) {
            return v0.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(co.seldarel.squadr.data.realmmodels.airquality.RealmAirQualityCurrentDay.class)) {
            return r0.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(co.seldarel.squadr.data.realmmodels.medal.RealmOption.class)) {
            return v1.createColumnInfo(schemaInfo);
        }
        // Worked case: for RealmMedal.class this test matches and the column info comes from
        // r1.createColumnInfo, the same class that supplies RealmMedal's expected schema.
        if (clazz.equals(co.seldarel.squadr.data.realmmodels.medal.RealmMedal.class)) {
            return r1.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(co.seldarel.squadr.data.realmmodels.medal.RealmMedalTranslation.class)) {
            return t1.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(co.seldarel.squadr.data.realmmodels.weather.RealmDailyWeather.class)) {
            return d2.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(co.seldarel.squadr.data.realmmodels.weather.RealmDailyWeatherData.class)) {
            return b2.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(co.seldarel.squadr.data.realmmodels.weather.RealmCurrentWeather.class)) {
            return z1.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(co.seldarel.squadr.data.realmmodels.weather.RealmWeather.class)) {
            return f2.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(co.seldarel.squadr.data.realmmodels.RealmImageInfo.class)) {
            return n0.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(co.seldarel.squadr.data.realmmodels.address.RealmEvent.class)) {
            return f1.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(co.seldarel.squadr.data.realmmodels.address.RealmAddress.class)) {
            return d1.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(co.seldarel.squadr.data.realmmodels.address.RealmEventSubscription.class)) {
            return h1.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(co.seldarel.squadr.data.realmmodels.company.RealmCompanyActivities.class)) {
            return z0.createColumnInfo(schemaInfo);
        }
        // Last listed class; after this only unlisted classes remain and they reach the throw.
        if (clazz.equals(co.seldarel.squadr.data.realmmodels.company.RealmCompanyOptions.class)) {
            return b1.createColumnInfo(schemaInfo);
        }
        // Same failure path as the other dispatch methods: the exception is built for the
        // offending class and thrown here.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Returns the shared immutable set, so repeated calls cost nothing and callers cannot change
     * the list of handled models through it.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Creates an object for the given model class while the per-thread object context holds the
     * realm, row, column info, default-value flag and excluded fields. The object is built with
     * the paired class's no-argument constructor and then cast to the requested type.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The context comes from BaseRealm.objectContext and is read once here; the same object is
        // filled below and cleared in the finally block.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // The context is filled before checkClass and before any constructor runs, so it
            // already holds these values while the new object is built. baseRealm arrives as
            // Object and is cast here, so a value that is not a BaseRealm fails with
            // ClassCastException, which the finally block still follows.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // checkClass runs inside the try, so if it throws, the finally block still clears the
            // context that was just set.
            checkClass(clazz);

            // new l1() is built while the context is set, and clazz.cast checks at run time that
            // the new object is an instance of the requested class before returning it with type
            // E.
            if (clazz.equals(co.seldarel.squadr.data.realmmodels.globalmissions.RealmGlobalMission.class)) {
                return clazz.cast(new l1());
            }
            if (clazz.equals(co.seldarel.squadr.data.realmmodels.globalmissions.RealmGlobalMissionLevel.class)) {
                return clazz.cast(new j1());
            }
            if (clazz.equals(co.seldarel.squadr.data.realmmodels.RealmTranslation.class)) {
                return clazz.cast(new p0());
            }
            if (clazz.equals(co.seldarel.squadr.data.realmmodels.missiontemplate.RealmMissionTemplate.class)) {
                return clazz.cast(new p1());
            }
            if (clazz.equals(co.seldarel.squadr.data.realmmodels.user.RealmUserStats.class)) {
                return clazz.cast(new x1());
            }
            if (clazz.equals(co.seldarel.squadr.data.realmmodels.entityresult.RealmEntityResult.class)) {
                return clazz.cast(new n1());
            }
            if (clazz.equals(co.seldarel.squadr.data.realmmodels.airquality.RealmAirQualityData.class)) {
                return clazz.cast(new t0());
            }
            if (clazz.equals(co.seldarel.squadr.data.realmmodels.airquality.RealmAirQuality.class)) {
                return clazz.cast(new x0());
            }
            if (clazz.equals(co.seldarel.squadr.data.realmmodels.airquality.RealmAirQualityPollution.class)) {
                return clazz.cast(new v0());
            }
            if (clazz.equals(co.seldarel.squadr.data.realmmodels.airquality.RealmAirQualityCurrentDay.class)) {
                return clazz.cast(new r0());
            }
            if (clazz.equals(co.seldarel.squadr.data.realmmodels.medal.RealmOption.class)) {
                return clazz.cast(new v1());
            }
            // Worked case: a request for RealmMedal.class matches here, builds an r1 with the
            // context set above, and the cast returns it as a RealmMedal.
            if (clazz.equals(co.seldarel.squadr.data.realmmodels.medal.RealmMedal.class)) {
                return clazz.cast(new r1());
            }
            if (clazz.equals(co.seldarel.squadr.data.realmmodels.medal.RealmMedalTranslation.class)) {
                return clazz.cast(new t1());
            }
            if (clazz.equals(co.seldarel.squadr.data.realmmodels.weather.RealmDailyWeather.class)) {
                return clazz.cast(new d2());
            }
            if (clazz.equals(co.seldarel.squadr.data.realmmodels.weather.RealmDailyWeatherData.class)) {
                return clazz.cast(new b2());
            }
            if (clazz.equals(co.seldarel.squadr.data.realmmodels.weather.RealmCurrentWeather.class)) {
                return clazz.cast(new z1());
            }
            if (clazz.equals(co.seldarel.squadr.data.realmmodels.weather.RealmWeather.class)) {
                return clazz.cast(new f2());
            }
            if (clazz.equals(co.seldarel.squadr.data.realmmodels.RealmImageInfo.class)) {
                return clazz.cast(new n0());
            }
            if (clazz.equals(co.seldarel.squadr.data.realmmodels.address.RealmEvent.class)) {
                return clazz.cast(new f1());
            }
            if (clazz.equals(co.seldarel.squadr.data.realmmodels.address.RealmAddress.class)) {
                return clazz.cast(new d1());
            }
            if (clazz.equals(co.seldarel.squadr.data.realmmodels.address.RealmEventSubscription.class)) {
                return clazz.cast(new h1());
            }
            if (clazz.equals(co.seldarel.squadr.data.realmmodels.company.RealmCompanyActivities.class)) {
                return clazz.cast(new z0());
            }
            if (clazz.equals(co.seldarel.squadr.data.realmmodels.company.RealmCompanyOptions.class)) {
                return clazz.cast(new b1());
            }
            // An unlisted class throws from inside the try, so the context is cleared even on this
            // failure path.
            throw getMissingProxyClassException(clazz);
        } finally {
            // Runs on every exit (any return, a cast failure, the checkClass failure or the
            // missing-class exception), so values from one call never stay in the per-thread
            // context for the next call on the same thread.
            objectContext.clear();
        }
    }

    /**
     * Copies an object into the realm, or updates the stored one, by handing it to its paired
     * class together with that class's column info from the realm's schema. The update flag, the
     * cache and the import flags are passed on unchanged.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Managed objects are proxy subclasses, so their model class is the superclass
        @SuppressWarnings("unchecked")
        Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // A null obj fails at obj.getClass() with a NullPointerException before any branch, since
        // instanceof is false for null. Unlike the methods above, no checkClass call runs first;
        // the chain itself decides.
        if (clazz.equals(co.seldarel.squadr.data.realmmodels.globalmissions.RealmGlobalMission.class)) {
            // The column info is looked up on the realm's schema for the same model class and cast
            // to l1.a_2, the type l1.copyOrUpdate takes. obj is cast to the model type, and the
            // result is cast back to E through clazz.
            return clazz.cast(l1.copyOrUpdate(realm, (l1.a_2) realm.getSchema().getColumnInfo(co.seldarel.squadr.data.realmmodels.globalmissions.RealmGlobalMission.class), (co.seldarel.squadr.data.realmmodels.globalmissions.RealmGlobalMission) obj, update, cache, flags));
        }
        if (clazz.equals(co.seldarel.squadr.data.realmmodels.globalmissions.RealmGlobalMissionLevel.class)) {
            return clazz.cast(j1.copyOrUpdate(realm, (j1.a_2) realm.getSchema().getColumnInfo(co.seldarel.squadr.data.realmmodels.globalmissions.RealmGlobalMissionLevel.class), (co.seldarel.squadr.data.realmmodels.globalmissions.RealmGlobalMissionLevel) obj, update, cache, flags));
        }
        if (clazz.equals(co.seldarel.squadr.data.realmmodels.RealmTranslation.class)) {
            return clazz.cast(p0.copyOrUpdate(realm, (p0.a_2) realm.getSchema().getColumnInfo(co.seldarel.squadr.data.realmmodels.RealmTranslation.class), (co.seldarel.squadr.data.realmmodels.RealmTranslation) obj, update, cache, flags));
        }
        if (clazz.equals(co.seldarel.squadr.data.realmmodels.missiontemplate.RealmMissionTemplate.class)) {
            return clazz.cast(p1.copyOrUpdate(realm, (p1.a_2) realm.getSchema().getColumnInfo(co.seldarel.squadr.data.realmmodels.missiontemplate.RealmMissionTemplate.class), (co.seldarel.squadr.data.realmmodels.missiontemplate.RealmMissionTemplate) obj, update, cache, flags));
        }
        if (clazz.equals(co.seldarel.squadr.data.realmmodels.user.RealmUserStats.class)) {
            return clazz.cast(x1.copyOrUpdate(realm, (x1.a_2) realm.getSchema().getColumnInfo(co.seldarel.squadr.data.realmmodels.user.RealmUserStats.class), (co.seldarel.squadr.data.realmmodels.user.RealmUserStats) obj, update, cache, flags));
        }
        if (clazz.equals(co.seldarel.squadr.data.realmmodels.entityresult.RealmEntityResult.class)) {
            return clazz.cast(n1.copyOrUpdate(realm, (n1.a_2) realm.getSchema().getColumnInfo(co.seldarel.squadr.data.realmmodels.entityresult.RealmEntityResult.class), (co.seldarel.squadr.data.realmmodels.entityresult.RealmEntityResult) obj, update, cache, flags));
        }
        if (clazz.equals(co.seldarel.squadr.data.realmmodels.airquality.RealmAirQualityData.class)) {
            return clazz.cast(t0.copyOrUpdate(realm, (t0.a_2) realm.getSchema().getColumnInfo(co.seldarel.squadr.data.realmmodels.airquality.RealmAirQualityData.class), (co.seldarel.squadr.data.realmmodels.airquality.RealmAirQualityData) obj, update, cache, flags));
        }
        if (clazz.equals(co.seldarel.squadr.data.realmmodels.airquality.RealmAirQuality.class)) {
            return clazz.cast(x0.copyOrUpdate(realm, (x0.a_2) realm.getSchema().getColumnInfo(co.seldarel.squadr.data.realmmodels.airquality.RealmAirQuality.class), (co.seldarel.squadr.data.realmmodels.airquality.RealmAirQuality) obj, update, cache, flags));
        }
        if (clazz.equals(co.seldarel.squadr.data.realmmodels.airquality.RealmAirQualityPollution.class)) {
            return clazz.cast(v0.copyOrUpdate(realm, (v0.a_2) realm.getSchema().getColumnInfo(co.seldarel.squadr.data.realmmodels.airquality.RealmAirQualityPollution.class), (co.seldarel.squadr.data.realmmodels.airquality.RealmAirQualityPollution) obj, update, cache, flags));
        }
        if (clazz.equals(co.seldarel.squadr.data.realmmodels.airquality.RealmAirQualityCurrentDay.class)) {
            return clazz.cast(r0.copyOrUpdate(realm, (r0.a_2) realm.getSchema().getColumnInfo(co.seldarel.squadr.data.realmmodels.airquality.RealmAirQualityCurrentDay.class), (co.seldarel.squadr.data.realmmodels.airquality.RealmAirQualityCurrentDay) obj, update, cache, flags));
        }
        if (clazz.equals(co.seldarel.squadr.data.realmmodels.medal.RealmOption.class)) {
            return clazz.cast(v1.copyOrUpdate(realm, (v1.a_2) realm.getSchema().getColumnInfo(co.seldarel.squadr.data.realmmodels.medal.RealmOption.class), (co.seldarel.squadr.data.realmmodels.medal.RealmOption) obj, update, cache, flags));
        }
        if (clazz.equals(co.seldarel.squadr.data.realmmodels.medal.RealmMedal.class)) {
            // Worked case: for a RealmMedal, whether plain or a proxy subclass, clazz resolves to
            // RealmMedal.class, this branch matches, and r1.copyOrUpdate gets the RealmMedal
            // column info from the realm schema along with update, cache and flags.
            return clazz.cast(r1.copyOrUpdate(realm, (r1.a_2) realm.getSchema().getColumnInfo(co.seldarel.squadr.data.realmmodels.medal.RealmMedal.class), (co.seldarel.squadr.data.realmmodels.medal.RealmMedal) obj, update, cache, flags));
        }
        if (clazz.equals(co.seldarel.squadr.data.realmmodels.medal.RealmMedalTranslation.class)) {
            return clazz.cast(t1.copyOrUpdate(realm, (t1.a_2) realm.getSchema().getColumnInfo(co.seldarel.squadr.data.realmmodels.medal.RealmMedalTranslation.class), (co.seldarel.squadr.data.realmmodels.medal.RealmMedalTranslation) obj, update, cache, flags));
        }
        if (clazz.equals(co.seldarel.squadr.data.realmmodels.weather.RealmDailyWeather.class)) {
            return clazz.cast(d2.copyOrUpdate(realm, (d2.a_2) realm.getSchema().getColumnInfo(co.seldarel.squadr.data.realmmodels.weather.RealmDailyWeather.class), (co.seldarel.squadr.data.realmmodels.weather.RealmDailyWeather) obj, update, cache, flags));
        }
        if (clazz.equals(co.seldarel.squadr.data.realmmodels.weather.RealmDailyWeatherData.class)) {
            return clazz.cast(b2.copyOrUpdate(realm, (b2.a_2) realm.getSchema().getColumnInfo(co.seldarel.squadr.data.realmmodels.weather.RealmDailyWeatherData.class), (co.seldarel.squadr.data.realmmodels.weather.RealmDailyWeatherData) obj, update, cache, flags));
        }
        if (clazz.equals(co.seldarel.squadr.data.realmmodels.weather.RealmCurrentWeather.class)) {
            return clazz.cast(z1.copyOrUpdate(realm, (z1.a_2) realm.getSchema().getColumnInfo(co.seldarel.squadr.data.realmmodels.weather.RealmCurrentWeather.class), (co.seldarel.squadr.data.realmmodels.weather.RealmCurrentWeather) obj, update, cache, flags));
        }
        if (clazz.equals(co.seldarel.squadr.data.realmmodels.weather.RealmWeather.class)) {
            return clazz.cast(f2.copyOrUpdate(realm, (f2.a_2) realm.getSchema().getColumnInfo(co.seldarel.squadr.data.realmmodels.weather.RealmWeather.class), (co.seldarel.squadr.data.realmmodels.weather.RealmWeather) obj, update, cache, flags));
        }
        if (clazz.equals(co.seldarel.squadr.data.realmmodels.RealmImageInfo.class)) {
            return clazz.cast(n0.copyOrUpdate(realm, (n0.a_2) realm.getSchema().getColumnInfo(co.seldarel.squadr.data.realmmodels.RealmImageInfo.class), (co.seldarel.squadr.data.realmmodels.RealmImageInfo) obj, update, cache, flags));
        }
        if (clazz.equals(co.seldarel.squadr.data.realmmodels.address.RealmEvent.class)) {
            return clazz.cast(f1.copyOrUpdate(realm, (f1.a_2) realm.getSchema().getColumnInfo(co.seldarel.squadr.data.realmmodels.address.RealmEvent.class), (co.seldarel.squadr.data.realmmodels.address.RealmEvent) obj, update, cache, flags));
        }
        if (clazz.equals(co.seldarel.squadr.data.realmmodels.address.RealmAddress.class)) {
            return clazz.cast(d1.copyOrUpdate(realm, (d1.a_2) realm.getSchema().getColumnInfo(co.seldarel.squadr.data.realmmodels.address.RealmAddress.class), (co.seldarel.squadr.data.realmmodels.address.RealmAddress) obj, update, cache, flags));
        }
        if (clazz.equals(co.seldarel.squadr.data.realmmodels.address.RealmEventSubscription.class)) {
            return clazz.cast(h1.copyOrUpdate(realm, (h1.a_2) realm.getSchema().getColumnInfo(co.seldarel.squadr.data.realmmodels.address.RealmEventSubscription.class), (co.seldarel.squadr.data.realmmodels.address.RealmEventSubscription) obj, update, cache, flags));
        }
        if (clazz.equals(co.seldarel.squadr.data.realmmodels.company.RealmCompanyActivities.class)) {
            return clazz.cast(z0.copyOrUpdate(realm, (z0.a_2) realm.getSchema().getColumnInfo(co.seldarel.squadr.data.realmmodels.company.RealmCompanyActivities.class), (co.seldarel.squadr.data.realmmodels.company.RealmCompanyActivities) obj, update, cache, flags));
        }
        // Last branch; the cache map is the caller's own object, so any entries the paired class
        // adds to it stay visible to the caller after this call returns.
        if (clazz.equals(co.seldarel.squadr.data.realmmodels.company.RealmCompanyOptions.class)) {
            return clazz.cast(b1.copyOrUpdate(realm, (b1.a_2) realm.getSchema().getColumnInfo(co.seldarel.squadr.data.realmmodels.company.RealmCompanyOptions.class), (co.seldarel.squadr.data.realmmodels.company.RealmCompanyOptions) obj, update, cache, flags));
        }
        // Reached only when clazz matches none of the 23 classes, including a plain subclass of a
        // model that is not a RealmObjectProxy, since its superclass is not taken.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Inserts one object by handing it to its paired class's insert with the caller's cache.
     * Nothing is returned; the work is done only through the realm and the cache.
     */
    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // Managed objects are proxy subclasses, so their model class is the superclass
        @SuppressWarnings("unchecked")
        Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        // A single if/else-if chain: at most one insert runs per call. A null object fails at
        // object.getClass() with a NullPointerException before this test.
        if (clazz.equals(co.seldarel.squadr.data.realmmodels.globalmissions.RealmGlobalMission.class)) {
            l1.insert(realm, (co.seldarel.squadr.data.realmmodels.globalmissions.RealmGlobalMission) object, cache);
        } else if (clazz.equals(co.seldarel.squadr.data.realmmodels.globalmissions.RealmGlobalMissionLevel.class)) {
            j1.insert(realm, (co.seldarel.squadr.data.realmmodels.globalmissions.RealmGlobalMissionLevel) object, cache);
        } else if (clazz.equals(co.seldarel.squadr.data.realmmodels.RealmTranslation.class)) {
            p0.insert(realm, (co.seldarel.squadr.data.realmmodels.RealmTranslation) object, cache);
        } else if (clazz.equals(co.seldarel.squadr.data.realmmodels.missiontemplate.RealmMissionTemplate.class)) {
            p1.insert(realm, (co.seldarel.squadr.data.realmmodels.missiontemplate.RealmMissionTemplate) object, cache);
        } else if (clazz.equals(co.seldarel.squadr.data.realmmodels.user.RealmUserStats.class)) {
            x1.insert(realm, (co.seldarel.squadr.data.realmmodels.user.RealmUserStats) object, cache);
        } else if (clazz.equals(co.seldarel.squadr.data.realmmodels.entityresult.RealmEntityResult.class)) {
            n1.insert(realm, (co.seldarel.squadr.data.realmmodels.entityresult.RealmEntityResult) object, cache);
        } else if (clazz.equals(co.seldarel.squadr.data.realmmodels.airquality.RealmAirQualityData.class)) {
            t0.insert(realm, (co.seldarel.squadr.data.realmmodels.airquality.RealmAirQualityData) object, cache);
        } else if (clazz.equals(co.seldarel.squadr.data.realmmodels.airquality.RealmAirQuality.class)) {
            x0.insert(realm, (co.seldarel.squadr.data.realmmodels.airquality.RealmAirQuality) object, cache);
        } else if (clazz.equals(co.seldarel.squadr.data.realmmodels.airquality.RealmAirQualityPollution.class)) {
            v0.insert(realm, (co.seldarel.squadr.data.realmmodels.airquality.RealmAirQualityPollution) object, cache);
        } else if (clazz.equals(co.seldarel.squadr.data.realmmodels.airquality.RealmAirQualityCurrentDay.class)) {
            r0.insert(realm, (co.seldarel.squadr.data.realmmodels.airquality.RealmAirQualityCurrentDay) object, cache);
        } else if (clazz.equals(co.seldarel.squadr.data.realmmodels.medal.RealmOption.class)) {
            v1.insert(realm, (co.seldarel.squadr.data.realmmodels.medal.RealmOption) object, cache);
        } else if (clazz.equals(co.seldarel.squadr.data.realmmodels.medal.RealmMedal.class)) {
            // Worked case: a RealmMedal, or a proxy whose superclass is RealmMedal, is cast to
            // RealmMedal and inserted through r1 with the same cache map the caller passed in.
            r1.insert(realm, (co.seldarel.squadr.data.realmmodels.medal.RealmMedal) object, cache);
        } else if (clazz.equals(co.seldarel.squadr.data.realmmodels.medal.RealmMedalTranslation.class)) {
            t1.insert(realm, (co.seldarel.squadr.data.realmmodels.medal.RealmMedalTranslation) object, cache);
        } else if (clazz.equals(co.seldarel.squadr.data.realmmodels.weather.RealmDailyWeather.class)) {
            d2.insert(realm, (co.seldarel.squadr.data.realmmodels.weather.RealmDailyWeather) object, cache);
        } else if (clazz.equals(co.seldarel.squadr.data.realmmodels.weather.RealmDailyWeatherData.class)) {
            b2.insert(realm, (co.seldarel.squadr.data.realmmodels.weather.RealmDailyWeatherData) object, cache);
        } else if (clazz.equals(co.seldarel.squadr.data.realmmodels.weather.RealmCurrentWeather.class)) {
            z1.insert(realm, (co.seldarel.squadr.data.realmmodels.weather.RealmCurrentWeather) object, cache);
        } else if (clazz.equals(co.seldarel.squadr.data.realmmodels.weather.RealmWeather.class)) {
            f2.insert(realm, (co.seldarel.squadr.data.realmmodels.weather.RealmWeather) object, cache);
        } else if (clazz.equals(co.seldarel.squadr.data.realmmodels.RealmImageInfo.class)) {
            n0.insert(realm, (co.seldarel.squadr.data.realmmodels.RealmImageInfo) object, cache);
        } else if (clazz.equals(co.seldarel.squadr.data.realmmodels.address.RealmEvent.class)) {
            f1.insert(realm, (co.seldarel.squadr.data.realmmodels.address.RealmEvent) object, cache);
        } else if (clazz.equals(co.seldarel.squadr.data.realmmodels.address.RealmAddress.class)) {
            d1.insert(realm, (co.seldarel.squadr.data.realmmodels.address.RealmAddress) object, cache);
        } else if (clazz.equals(co.seldarel.squadr.data.realmmodels.address.RealmEventSubscription.class)) {
            h1.insert(realm, (co.seldarel.squadr.data.realmmodels.address.RealmEventSubscription) object, cache);
        } else if (clazz.equals(co.seldarel.squadr.data.realmmodels.company.RealmCompanyActivities.class)) {
            z0.insert(realm, (co.seldarel.squadr.data.realmmodels.company.RealmCompanyActivities) object, cache);
        } else if (clazz.equals(co.seldarel.squadr.data.realmmodels.company.RealmCompanyOptions.class)) {
            // Last branch; the cache is shared with the caller, so any entries the paired class's
            // insert adds remain in it afterwards.
            b1.insert(realm, (co.seldarel.squadr.data.realmmodels.company.RealmCompanyOptions) object, cache);
        } else {
            // Unlike the other methods, this throw sits in the final else, because this method
            // returns void and has no earlier return to stop at.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns a constant true, so the answer never depends on a model class, on the arguments of
     * any other call or on any state of this mediator.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
