/*
 * Maps the RealmQuiz model onto one stored table row: each realmGet$/realmSet$ pair reads or
 * writes one of 17 columns, and the nested a_2 resolves those column indices by property name from
 * the schema. An instance is usable only after d() has run, because d() is the only place that
 * assigns columnInfo and proxyState. On the static side, createExpectedObjectSchemaInfo declares
 * the 17-property schema, and copyOrUpdate chooses between update, when a row with the same id
 * exists, and copy, which builds a new row; both recurse into the image link and the nine
 * translation lists through one shared cache map. insert writes an object straight through native
 * Table calls and returns its row value, and it keeps a cache of row values in the same way.
 * equals and hashCode identify a proxy by its realm's t() string, its table's name and its row's
 * r() value.
 */
package io.realm;

import co.seldarel.squadr.data.realmmodels.RealmImageInfo;
import co.seldarel.squadr.data.realmmodels.RealmTranslation;
import co.seldarel.squadr.realmmodels.quiz.RealmQuiz;

import io.realm.exceptions.RealmException;
import io.realm.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Date;
import java.util.Map;
import java.util.Set;

/**
 * Overrides every RealmQuiz accessor so that field reads and writes go through proxyState and
 * columnInfo. New instances are created in copyOrUpdate and newProxyInstance, each time after
 * objectContext.a(realm, row, ...) has been called.
 */
public class l3 extends RealmQuiz
    implements RealmObjectProxy, m3 {

    /**
     * Holds one column index per RealmQuiz property, looked up by name, so accessors can address
     * columns by number. Every index used by this class's getters, setters, copy, insert and
     * update comes from an instance of this type.
     */
    static final class a_2 extends ColumnInfo {

        /**
         * Set from objectSchemaInfo.a() after the 17 lookups, copied in a(src, dst), and passed as
         * the second constructor argument of each OsObjectBuilder made in copy and update.
         */
        long maxColumnIndexValue;
        /**
         * Column of the id property. copyOrUpdate and insert search this column for the primary
         * key value, and it is the first value put into each builder.
         */
        long idIndex;
        long companyIdIndex;
        long imageIndex;
        long codeIndex;
        long questionIndex;
        long answerAIndex;
        long answerBIndex;
        long answerCIndex;
        long answerDIndex;
        long answerIndex;
        long goodAnswerIndex;
        long bonusIndex;
        long extraBonusIndex;
        long startDateIndex;
        long endDateIndex;
        long winMsgIndex;
        long loseMsgIndex;

        /**
         * Calls super(17) to match the 17 properties looked up below. Each lookup passes the same
         * string twice plus the RealmQuiz schema, which schemaInfo.a("RealmQuiz") fetches once.
         * Keep both strings equal to the name declared in createExpectedObjectSchemaInfo when a
         * property is renamed.
         */
        a_2(OsSchemaInfo schemaInfo) {
            super(17);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("RealmQuiz");
            this.idIndex = a("id", "id", objectSchemaInfo);
            this.companyIdIndex = a("companyId", "companyId", objectSchemaInfo);
            this.imageIndex = a("image", "image", objectSchemaInfo);
            this.codeIndex = a("code", "code", objectSchemaInfo);
            this.questionIndex = a("question", "question", objectSchemaInfo);
            this.answerAIndex = a("answerA", "answerA", objectSchemaInfo);
            this.answerBIndex = a("answerB", "answerB", objectSchemaInfo);
            this.answerCIndex = a("answerC", "answerC", objectSchemaInfo);
            this.answerDIndex = a("answerD", "answerD", objectSchemaInfo);
            this.answerIndex = a("answer", "answer", objectSchemaInfo);
            this.goodAnswerIndex = a("goodAnswer", "goodAnswer", objectSchemaInfo);
            this.bonusIndex = a("bonus", "bonus", objectSchemaInfo);
            this.extraBonusIndex = a("extraBonus", "extraBonus", objectSchemaInfo);
            this.startDateIndex = a("startDate", "startDate", objectSchemaInfo);
            this.endDateIndex = a("endDate", "endDate", objectSchemaInfo);
            this.winMsgIndex = a("winMsg", "winMsg", objectSchemaInfo);
            this.loseMsgIndex = a("loseMsg", "loseMsg", objectSchemaInfo);
            // This is the only field here that is not obtained through a(name, name, info); it is
            // read straight from the schema object.
            this.maxColumnIndexValue = objectSchemaInfo.a();
        }

        /**
         * Copies all 17 indices and maxColumnIndexValue from src to dst, so afterwards dst
         * addresses exactly the same columns. Both arguments are cast to a_2, so passing any other
         * ColumnInfo subclass throws ClassCastException at the first cast, before anything is
         * written.
         */
        @Override
        protected final void a(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final a_2 src = (a_2) rawSrc;
            final a_2 dst = (a_2) rawDst;
            dst.idIndex = src.idIndex;
            dst.companyIdIndex = src.companyIdIndex;
            dst.imageIndex = src.imageIndex;
            dst.codeIndex = src.codeIndex;
            dst.questionIndex = src.questionIndex;
            dst.answerAIndex = src.answerAIndex;
            dst.answerBIndex = src.answerBIndex;
            dst.answerCIndex = src.answerCIndex;
            dst.answerDIndex = src.answerDIndex;
            dst.answerIndex = src.answerIndex;
            dst.goodAnswerIndex = src.goodAnswerIndex;
            dst.bonusIndex = src.bonusIndex;
            dst.extraBonusIndex = src.extraBonusIndex;
            dst.startDateIndex = src.startDateIndex;
            dst.endDateIndex = src.endDateIndex;
            dst.winMsgIndex = src.winMsgIndex;
            dst.loseMsgIndex = src.loseMsgIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class is initialised and returned as-is by getExpectedObjectSchemaInfo,
     * so every caller shares one schema object.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Assigned only in d(), from the context's c() value. Every accessor indexes the row through
     * it, so it must not be read before d() has run.
     */
    private a_2 columnInfo;
    /**
     * Also assigned only in d(). A non-null value is what makes a second call to d() return at
     * once.
     */
    private ProxyState<RealmQuiz> proxyState;
    /**
     * Created lazily by the matching getter and then returned on every later call, so all callers
     * of one proxy share one RealmList per list property. The nine fields follow the nine LIST
     * properties of the schema.
     */
    private RealmList<RealmTranslation> questionRealmList;
    private RealmList<RealmTranslation> answerARealmList;
    private RealmList<RealmTranslation> answerBRealmList;
    private RealmList<RealmTranslation> answerCRealmList;
    private RealmList<RealmTranslation> answerDRealmList;
    private RealmList<RealmTranslation> answerRealmList;
    private RealmList<RealmTranslation> extraBonusRealmList;
    private RealmList<RealmTranslation> winMsgRealmList;
    private RealmList<RealmTranslation> loseMsgRealmList;

    l3() {
        proxyState.i();
    }

    /**
     * Runs its body at most once per proxy, because the null check on proxyState returns early
     * after the first call. It takes the context from BaseRealm.n.get(), casts the context's c()
     * value to a_2 for columnInfo, creates the ProxyState around this proxy and hands it four more
     * context values. All getters and setters rely on this having happened first.
     */
    @Override
    public void d() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.n.get();
        this.columnInfo = (a_2) context.c();
        this.proxyState = new ProxyState<RealmQuiz>(this);
        // The ProxyState has to exist before these four calls, which pass the context's e(), f(),
        // b() and d() values into it in that order.
        proxyState.a(context.e());
        proxyState.b(context.f());
        proxyState.a(context.b());
        proxyState.a(context.d());
    }

    /**
     * Reads the primary key string from idIndex. As in every accessor here, proxyState.c().c() is
     * called before the row is touched.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$id() {
        proxyState.c().c();
        return (java.lang.String) proxyState.d().n(columnInfo.idIndex);
    }

    /**
     * Never writes the id. When f() is true the value is silently ignored; otherwise c().c() is
     * called and a RealmException is thrown. Within this class, ids reach rows only through the
     * builders in copy and update or through createRowWithPrimaryKey in insert.
     */
    @Override
    public void realmSet$id(String value) {
        // Primary Key
        if (!proxyState.f()) {
            proxyState.c().c();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    /**
     * Returns whatever n(companyIdIndex) yields, cast to String.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$companyId() {
        proxyState.c().c();
        return (java.lang.String) proxyState.d().n(columnInfo.companyIdIndex);
    }

    /**
     * Follows the pattern shared by every scalar setter here. When f() is true, the call does
     * nothing unless proxyState.a() is also true, and then it writes through the row's s() object
     * with the row's r() value and a trailing true. When f() is false, c().c() runs first and the
     * row is written directly. In both branches null takes a separate call rather than being
     * passed as a value.
     */
    @Override
    public void realmSet$companyId(String value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.d();
            if (value == null) {
                // The null overload leaves out the value argument; the non-null call below passes
                // the string between r() and the true flag.
                row.s().a(columnInfo.companyIdIndex, row.r(), true);
            } else {
                row.s().a(columnInfo.companyIdIndex, row.r(), value, true);
            }
        } else {
            // c().c() must come before the direct write, in the same way as in the getters.
            proxyState.c().c();
            if (value == null) {
                // Null is written with i(index), not a(index, null), so the String overload never
                // receives null.
                proxyState.d().i(columnInfo.companyIdIndex);
                return;
            }
            proxyState.d().a(columnInfo.companyIdIndex, value);
        }
    }

    /**
     * Returns null when h(imageIndex) says so; otherwise it asks proxyState.c().a for a
     * RealmImageInfo built from l(imageIndex), passing false and an empty field list. Unlike the
     * list getters, nothing is kept in a field, so every call repeats the lookup.
     */
    @Override
    public RealmImageInfo realmGet$image() {
        proxyState.c().c();
        if (proxyState.d().h(columnInfo.imageIndex)) {
            return null;
        }
        return proxyState.c().a(RealmImageInfo.class, proxyState.d().l(columnInfo.imageIndex), false, Collections.<String>emptyList());
    }

    /**
     * Writes the image link in one of two ways, chosen by f(), with null handled by g(imageIndex)
     * in both.
     */
    @Override
    public void realmSet$image(RealmImageInfo value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            // Skip fields excluded by the proxy state.
            if (proxyState.b().contains("image")) {
                return;
            }
            RealmImageInfo realmImageInfoObj = value;
            // In the f() true branch an unmanaged image is first passed to the realm's a(...) with
            // an empty ImportFlag array, and the returned object replaces it.
            // RealmObject.isManaged decides this, and managed images are used unchanged.
            if (value != null && !RealmObject.isManaged(value)) {
                realmImageInfoObj = ((Realm) proxyState.c()).a(realmImageInfoObj, new ImportFlag[] {});
            }
            final Row row = proxyState.d();
            if (realmImageInfoObj == null) {
                // A null image is written with g(imageIndex) instead of a link value.
                row.g(columnInfo.imageIndex);
            } else {
                // proxyState.a runs on the linked object before that object's f().d().r() value is
                // stored in this row's image column.
                proxyState.a(realmImageInfoObj);
                row.s().a(columnInfo.imageIndex, row.r(), ((RealmObjectProxy) realmImageInfoObj).f().d().r(), true);
            }
        } else {
            // This branch skips the isManaged conversion, so value must already be a
            // RealmObjectProxy or the cast below throws ClassCastException.
            proxyState.c().c();
            if (value == null) {
                proxyState.d().g(columnInfo.imageIndex);
                return;
            }
            proxyState.a(value);
            proxyState.d().a(columnInfo.imageIndex, ((RealmObjectProxy) value).f().d().r());
        }
    }

    /**
     * Same read pattern as realmGet$companyId, on codeIndex.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$code() {
        proxyState.c().c();
        return (java.lang.String) proxyState.d().n(columnInfo.codeIndex);
    }

    /**
     * Same structure as realmSet$companyId; only the column index differs.
     */
    @Override
    public void realmSet$code(String value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.d();
            if (value == null) {
                row.s().a(columnInfo.codeIndex, row.r(), true);
            } else {
                row.s().a(columnInfo.codeIndex, row.r(), value, true);
            }
        } else {
            proxyState.c().c();
            if (value == null) {
                proxyState.d().i(columnInfo.codeIndex);
                return;
            }
            proxyState.d().a(columnInfo.codeIndex, value);
        }
    }

    /**
     * On the first call it builds the RealmList from the row's c(questionIndex) and proxyState.c()
     * and keeps it in questionRealmList; later calls return that same object. c().c() still runs
     * on every call, because it comes before the cache check.
     */
    @Override
    public RealmList<RealmTranslation> realmGet$question() {
        proxyState.c().c();
        if (questionRealmList != null) {
            return questionRealmList;
        } else {
            // The list is tied to the row's OsList for questionIndex, so its contents follow the
            // stored column rather than a copy.
            questionRealmList = new RealmList<RealmTranslation>(RealmTranslation.class, proxyState.d().c(columnInfo.questionIndex), proxyState.c());
            return questionRealmList;
        }
    }

    /**
     * Replaces the question list. In the f() true branch it returns early when proxyState.a() is
     * false and skips the field when b() lists "question". Both branches then write the list
     * through the same OsList code below.
     */
    @Override
    public void realmSet$question(RealmList<RealmTranslation> value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            // Skip fields excluded by the proxy state.
            if (proxyState.b().contains("question")) {
                return;
            }
            // Only lists for which value.a() is false are rebuilt. Items are copied in order: null
            // stays null, managed items stay as they are, and every other item is replaced by the
            // realm's a(item) result with an empty ImportFlag array.
            if (value != null && !value.a()) {
                Realm realm = (Realm) proxyState.c();
                RealmList<RealmTranslation> original = value;
                // Reassigning value to a fresh list leaves the caller's original list untouched;
                // only the rebuilt list is written below.
                value = new RealmList<RealmTranslation>();
                for (RealmTranslation item : original) {
                    if (item == null) {
                        value.add(null);
                    } else if (RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.a(item, new ImportFlag[] {}));
                    }
                }
            }
        }

        // Both branches of f() reach this point, so c().c() always runs before the OsList is taken
        // from c(questionIndex).
        proxyState.c().c();
        OsList links = proxyState.d().c(columnInfo.questionIndex);
        // When value has as many items as the stored list's d() count, each slot i is overwritten
        // through d(i, ...) with the item's f().d().r() value. For example, 3 stored entries and 3
        // new items give three d(i) calls and no c() call.
        if (value != null && value.size() == links.d()) {
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.a(linkedObject);
                links.d(i, ((RealmObjectProxy) linkedObject).f().d().r());
            }
        } else {
            // Otherwise c() is called once and every item is passed to b() in order. With 3 stored
            // entries and 2 new items that is one c() call and two b() calls, and a null value
            // stops right after c().
            links.c();
            if (value == null) {
                return;
            }
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.a(linkedObject);
                links.b(((RealmObjectProxy) linkedObject).f().d().r());
            }
        }
    }

    /**
     * Same lazy, cached construction as realmGet$question, using answerAIndex and
     * answerARealmList.
     */
    @Override
    public RealmList<RealmTranslation> realmGet$answerA() {
        proxyState.c().c();
        if (answerARealmList != null) {
            return answerARealmList;
        } else {
            answerARealmList = new RealmList<RealmTranslation>(RealmTranslation.class, proxyState.d().c(columnInfo.answerAIndex), proxyState.c());
            return answerARealmList;
        }
    }

    /**
     * Same flow as realmSet$question, with "answerA" as the skipped field name and answerAIndex as
     * the column.
     */
    @Override
    public void realmSet$answerA(RealmList<RealmTranslation> value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            // Skip fields excluded by the proxy state.
            if (proxyState.b().contains("answerA")) {
                return;
            }
            if (value != null && !value.a()) {
                Realm realm = (Realm) proxyState.c();
                RealmList<RealmTranslation> original = value;
                value = new RealmList<RealmTranslation>();
                for (RealmTranslation item : original) {
                    if (item == null) {
                        value.add(null);
                    } else if (RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.a(item, new ImportFlag[] {}));
                    }
                }
            }
        }

        proxyState.c().c();
        OsList links = proxyState.d().c(columnInfo.answerAIndex);
        // An empty value against an empty stored list passes the size test with 0 == 0, so the
        // loop runs zero times and c() is never called.
        if (value != null && value.size() == links.d()) {
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.a(linkedObject);
                links.d(i, ((RealmObjectProxy) linkedObject).f().d().r());
            }
        } else {
            links.c();
            if (value == null) {
                return;
            }
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.a(linkedObject);
                links.b(((RealmObjectProxy) linkedObject).f().d().r());
            }
        }
    }

    /**
     * Same lazy construction as the other list getters, cached in answerBRealmList.
     */
    @Override
    public RealmList<RealmTranslation> realmGet$answerB() {
        proxyState.c().c();
        if (answerBRealmList != null) {
            return answerBRealmList;
        } else {
            answerBRealmList = new RealmList<RealmTranslation>(RealmTranslation.class, proxyState.d().c(columnInfo.answerBIndex), proxyState.c());
            return answerBRealmList;
        }
    }

    /**
     * Same flow as realmSet$question for the "answerB" field and answerBIndex.
     */
    @Override
    public void realmSet$answerB(RealmList<RealmTranslation> value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            // Skip fields excluded by the proxy state.
            if (proxyState.b().contains("answerB")) {
                return;
            }
            if (value != null && !value.a()) {
                Realm realm = (Realm) proxyState.c();
                RealmList<RealmTranslation> original = value;
                value = new RealmList<RealmTranslation>();
                for (RealmTranslation item : original) {
                    if (item == null) {
                        value.add(null);
                    } else if (RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.a(item, new ImportFlag[] {}));
                    }
                }
            }
        }

        proxyState.c().c();
        OsList links = proxyState.d().c(columnInfo.answerBIndex);
        // With 0 stored entries and a value of 2 items the sizes differ, so c() is called and then
        // b() twice.
        if (value != null && value.size() == links.d()) {
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.a(linkedObject);
                links.d(i, ((RealmObjectProxy) linkedObject).f().d().r());
            }
        } else {
            links.c();
            if (value == null) {
                return;
            }
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.a(linkedObject);
                links.b(((RealmObjectProxy) linkedObject).f().d().r());
            }
        }
    }

    /**
     * Same lazy construction, cached in answerCRealmList.
     */
    @Override
    public RealmList<RealmTranslation> realmGet$answerC() {
        proxyState.c().c();
        if (answerCRealmList != null) {
            return answerCRealmList;
        } else {
            answerCRealmList = new RealmList<RealmTranslation>(RealmTranslation.class, proxyState.d().c(columnInfo.answerCIndex), proxyState.c());
            return answerCRealmList;
        }
    }

    /**
     * Same flow as realmSet$question for the "answerC" field and answerCIndex.
     */
    @Override
    public void realmSet$answerC(RealmList<RealmTranslation> value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            // Skip fields excluded by the proxy state.
            if (proxyState.b().contains("answerC")) {
                return;
            }
            if (value != null && !value.a()) {
                Realm realm = (Realm) proxyState.c();
                RealmList<RealmTranslation> original = value;
                value = new RealmList<RealmTranslation>();
                for (RealmTranslation item : original) {
                    if (item == null) {
                        value.add(null);
                    } else if (RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.a(item, new ImportFlag[] {}));
                    }
                }
            }
        }

        proxyState.c().c();
        OsList links = proxyState.d().c(columnInfo.answerCIndex);
        // A null value fails the first half of the test without its size being read, and goes to
        // the c() path.
        if (value != null && value.size() == links.d()) {
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.a(linkedObject);
                links.d(i, ((RealmObjectProxy) linkedObject).f().d().r());
            }
        } else {
            links.c();
            if (value == null) {
                return;
            }
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.a(linkedObject);
                links.b(((RealmObjectProxy) linkedObject).f().d().r());
            }
        }
    }

    /**
     * Same lazy construction, cached in answerDRealmList.
     */
    @Override
    public RealmList<RealmTranslation> realmGet$answerD() {
        proxyState.c().c();
        if (answerDRealmList != null) {
            return answerDRealmList;
        } else {
            answerDRealmList = new RealmList<RealmTranslation>(RealmTranslation.class, proxyState.d().c(columnInfo.answerDIndex), proxyState.c());
            return answerDRealmList;
        }
    }

    /**
     * Same flow as realmSet$question for the "answerD" field and answerDIndex.
     */
    @Override
    public void realmSet$answerD(RealmList<RealmTranslation> value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            // Skip fields excluded by the proxy state.
            if (proxyState.b().contains("answerD")) {
                return;
            }
            if (value != null && !value.a()) {
                Realm realm = (Realm) proxyState.c();
                RealmList<RealmTranslation> original = value;
                value = new RealmList<RealmTranslation>();
                for (RealmTranslation item : original) {
                    if (item == null) {
                        value.add(null);
                    } else if (RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.a(item, new ImportFlag[] {}));
                    }
                }
            }
        }

        proxyState.c().c();
        OsList links = proxyState.d().c(columnInfo.answerDIndex);
        // Equal sizes address existing slots by position, so a reordered value of the same length
        // rewrites every slot through d(i, ...).
        if (value != null && value.size() == links.d()) {
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.a(linkedObject);
                links.d(i, ((RealmObjectProxy) linkedObject).f().d().r());
            }
        } else {
            links.c();
            if (value == null) {
                return;
            }
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.a(linkedObject);
                links.b(((RealmObjectProxy) linkedObject).f().d().r());
            }
        }
    }

    /**
     * Same lazy construction, cached in answerRealmList.
     */
    @Override
    public RealmList<RealmTranslation> realmGet$answer() {
        proxyState.c().c();
        if (answerRealmList != null) {
            return answerRealmList;
        } else {
            answerRealmList = new RealmList<RealmTranslation>(RealmTranslation.class, proxyState.d().c(columnInfo.answerIndex), proxyState.c());
            return answerRealmList;
        }
    }

    /**
     * Same flow as realmSet$question for the "answer" field and answerIndex. The name check uses
     * contains on b(), which matches the exact string "answer" only if b() holds that element.
     */
    @Override
    public void realmSet$answer(RealmList<RealmTranslation> value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            // Skip fields excluded by the proxy state.
            if (proxyState.b().contains("answer")) {
                return;
            }
            if (value != null && !value.a()) {
                Realm realm = (Realm) proxyState.c();
                RealmList<RealmTranslation> original = value;
                value = new RealmList<RealmTranslation>();
                for (RealmTranslation item : original) {
                    if (item == null) {
                        value.add(null);
                    } else if (RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.a(item, new ImportFlag[] {}));
                    }
                }
            }
        }

        proxyState.c().c();
        OsList links = proxyState.d().c(columnInfo.answerIndex);
        // The same size test decides between slot-by-slot overwriting and the c()-then-b()
        // rebuild.
        if (value != null && value.size() == links.d()) {
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.a(linkedObject);
                links.d(i, ((RealmObjectProxy) linkedObject).f().d().r());
            }
        } else {
            links.c();
            if (value == null) {
                return;
            }
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.a(linkedObject);
                links.b(((RealmObjectProxy) linkedObject).f().d().r());
            }
        }
    }

    /**
     * Same read pattern as the other String getters, on goodAnswerIndex.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$goodAnswer() {
        proxyState.c().c();
        return (java.lang.String) proxyState.d().n(columnInfo.goodAnswerIndex);
    }

    /**
     * Same structure as realmSet$companyId, writing goodAnswerIndex.
     */
    @Override
    public void realmSet$goodAnswer(String value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.d();
            if (value == null) {
                row.s().a(columnInfo.goodAnswerIndex, row.r(), true);
            } else {
                row.s().a(columnInfo.goodAnswerIndex, row.r(), value, true);
            }
        } else {
            proxyState.c().c();
            if (value == null) {
                proxyState.d().i(columnInfo.goodAnswerIndex);
                return;
            }
            proxyState.d().a(columnInfo.goodAnswerIndex, value);
        }
    }

    /**
     * Returns null when e(bonusIndex) is true; otherwise the value read by b(bonusIndex) is
     * narrowed with an (int) cast to fit the Integer return type.
     */
    @SuppressWarnings("cast")
    @Override
    public Integer realmGet$bonus() {
        proxyState.c().c();
        if (proxyState.d().e(columnInfo.bonusIndex)) {
            return null;
        }
        return (int) proxyState.d().b(columnInfo.bonusIndex);
    }

    /**
     * Null goes through the same null calls as the String setters. Non-null values are written
     * with value.intValue() through the b(...) overloads, so every value written through this
     * setter fits in an int.
     */
    @Override
    public void realmSet$bonus(Integer value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.d();
            if (value == null) {
                row.s().a(columnInfo.bonusIndex, row.r(), true);
            } else {
                row.s().b(columnInfo.bonusIndex, row.r(), value.intValue(), true);
            }
        } else {
            proxyState.c().c();
            if (value == null) {
                proxyState.d().i(columnInfo.bonusIndex);
                return;
            }
            proxyState.d().b(columnInfo.bonusIndex, value.intValue());
        }
    }

    /**
     * Same lazy construction, cached in extraBonusRealmList.
     */
    @Override
    public RealmList<RealmTranslation> realmGet$extraBonus() {
        proxyState.c().c();
        if (extraBonusRealmList != null) {
            return extraBonusRealmList;
        } else {
            extraBonusRealmList = new RealmList<RealmTranslation>(RealmTranslation.class, proxyState.d().c(columnInfo.extraBonusIndex), proxyState.c());
            return extraBonusRealmList;
        }
    }

    /**
     * Same flow as realmSet$question for the "extraBonus" field and extraBonusIndex.
     */
    @Override
    public void realmSet$extraBonus(RealmList<RealmTranslation> value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            // Skip fields excluded by the proxy state.
            if (proxyState.b().contains("extraBonus")) {
                return;
            }
            if (value != null && !value.a()) {
                Realm realm = (Realm) proxyState.c();
                RealmList<RealmTranslation> original = value;
                value = new RealmList<RealmTranslation>();
                for (RealmTranslation item : original) {
                    if (item == null) {
                        value.add(null);
                    } else if (RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.a(item, new ImportFlag[] {}));
                    }
                }
            }
        }

        proxyState.c().c();
        OsList links = proxyState.d().c(columnInfo.extraBonusIndex);
        // Equal sizes overwrite in place; any other size, or null, goes through c() and then b()
        // for each item.
        if (value != null && value.size() == links.d()) {
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.a(linkedObject);
                links.d(i, ((RealmObjectProxy) linkedObject).f().d().r());
            }
        } else {
            links.c();
            if (value == null) {
                return;
            }
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.a(linkedObject);
                links.b(((RealmObjectProxy) linkedObject).f().d().r());
            }
        }
    }

    /**
     * e(startDateIndex) is checked first, so a null column returns null instead of reaching the
     * d() read and its Date cast.
     */
    @Override
    public Date realmGet$startDate() {
        proxyState.c().c();
        if (proxyState.d().e(columnInfo.startDateIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.d().d(columnInfo.startDateIndex);
    }

    /**
     * Same two-branch structure as the String setters, using the Date overloads of a(...).
     */
    @Override
    public void realmSet$startDate(Date value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.d();
            if (value == null) {
                row.s().a(columnInfo.startDateIndex, row.r(), true);
            } else {
                row.s().a(columnInfo.startDateIndex, row.r(), value, true);
            }
        } else {
            proxyState.c().c();
            if (value == null) {
                proxyState.d().i(columnInfo.startDateIndex);
                return;
            }
            proxyState.d().a(columnInfo.startDateIndex, value);
        }
    }

    /**
     * Same null check and Date read as realmGet$startDate, on endDateIndex.
     */
    @Override
    public Date realmGet$endDate() {
        proxyState.c().c();
        if (proxyState.d().e(columnInfo.endDateIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.d().d(columnInfo.endDateIndex);
    }

    /**
     * Same structure as realmSet$startDate, writing endDateIndex.
     */
    @Override
    public void realmSet$endDate(Date value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.d();
            if (value == null) {
                row.s().a(columnInfo.endDateIndex, row.r(), true);
            } else {
                row.s().a(columnInfo.endDateIndex, row.r(), value, true);
            }
        } else {
            proxyState.c().c();
            if (value == null) {
                proxyState.d().i(columnInfo.endDateIndex);
                return;
            }
            proxyState.d().a(columnInfo.endDateIndex, value);
        }
    }

    /**
     * Same lazy construction, cached in winMsgRealmList.
     */
    @Override
    public RealmList<RealmTranslation> realmGet$winMsg() {
        proxyState.c().c();
        if (winMsgRealmList != null) {
            return winMsgRealmList;
        } else {
            winMsgRealmList = new RealmList<RealmTranslation>(RealmTranslation.class, proxyState.d().c(columnInfo.winMsgIndex), proxyState.c());
            return winMsgRealmList;
        }
    }

    /**
     * Same flow as realmSet$question for the "winMsg" field and winMsgIndex.
     */
    @Override
    public void realmSet$winMsg(RealmList<RealmTranslation> value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            // Skip fields excluded by the proxy state.
            if (proxyState.b().contains("winMsg")) {
                return;
            }
            if (value != null && !value.a()) {
                Realm realm = (Realm) proxyState.c();
                RealmList<RealmTranslation> original = value;
                value = new RealmList<RealmTranslation>();
                for (RealmTranslation item : original) {
                    if (item == null) {
                        value.add(null);
                    } else if (RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.a(item, new ImportFlag[] {}));
                    }
                }
            }
        }

        proxyState.c().c();
        OsList links = proxyState.d().c(columnInfo.winMsgIndex);
        // Same size test as the other list setters: equal counts overwrite slot i, anything else
        // rebuilds through c() and b().
        if (value != null && value.size() == links.d()) {
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.a(linkedObject);
                links.d(i, ((RealmObjectProxy) linkedObject).f().d().r());
            }
        } else {
            links.c();
            if (value == null) {
                return;
            }
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.a(linkedObject);
                links.b(((RealmObjectProxy) linkedObject).f().d().r());
            }
        }
    }

    /**
     * Same lazy construction, cached in loseMsgRealmList.
     */
    @Override
    public RealmList<RealmTranslation> realmGet$loseMsg() {
        proxyState.c().c();
        if (loseMsgRealmList != null) {
            return loseMsgRealmList;
        } else {
            loseMsgRealmList = new RealmList<RealmTranslation>(RealmTranslation.class, proxyState.d().c(columnInfo.loseMsgIndex), proxyState.c());
            return loseMsgRealmList;
        }
    }

    /**
     * Same flow as realmSet$question for the "loseMsg" field and loseMsgIndex.
     */
    @Override
    public void realmSet$loseMsg(RealmList<RealmTranslation> value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            // Skip fields excluded by the proxy state.
            if (proxyState.b().contains("loseMsg")) {
                return;
            }
            if (value != null && !value.a()) {
                Realm realm = (Realm) proxyState.c();
                RealmList<RealmTranslation> original = value;
                value = new RealmList<RealmTranslation>();
                for (RealmTranslation item : original) {
                    if (item == null) {
                        value.add(null);
                    } else if (RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.a(item, new ImportFlag[] {}));
                    }
                }
            }
        }

        proxyState.c().c();
        OsList links = proxyState.d().c(columnInfo.loseMsgIndex);
        // Same size-based choice between in-place overwriting and rebuilding.
        if (value != null && value.size() == links.d()) {
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.a(linkedObject);
                links.d(i, ((RealmObjectProxy) linkedObject).f().d().r());
            }
        } else {
            links.c();
            if (value == null) {
                return;
            }
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.a(linkedObject);
                links.b(((RealmObjectProxy) linkedObject).f().d().r());
            }
        }
    }

    /**
     * Declares the 17 RealmQuiz properties in the same order as a_2 looks them up: four STRING,
     * one INTEGER, two DATE, one OBJECT link to RealmImageInfo and nine LISTs of RealmTranslation.
     * Only id gets the flags true, true, false, and every other scalar uses false, false, false.
     * The builder is created with the counts 17 and 0.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("RealmQuiz", 17, 0);
        builder.a("id", RealmFieldType.STRING, true, true, false);
        builder.a("companyId", RealmFieldType.STRING, false, false, false);
        builder.a("image", RealmFieldType.OBJECT, "RealmImageInfo");
        builder.a("code", RealmFieldType.STRING, false, false, false);
        builder.a("question", RealmFieldType.LIST, "RealmTranslation");
        builder.a("answerA", RealmFieldType.LIST, "RealmTranslation");
        builder.a("answerB", RealmFieldType.LIST, "RealmTranslation");
        builder.a("answerC", RealmFieldType.LIST, "RealmTranslation");
        builder.a("answerD", RealmFieldType.LIST, "RealmTranslation");
        builder.a("answer", RealmFieldType.LIST, "RealmTranslation");
        builder.a("goodAnswer", RealmFieldType.STRING, false, false, false);
        builder.a("bonus", RealmFieldType.INTEGER, false, false, false);
        builder.a("extraBonus", RealmFieldType.LIST, "RealmTranslation");
        builder.a("startDate", RealmFieldType.DATE, false, false, false);
        builder.a("endDate", RealmFieldType.DATE, false, false, false);
        builder.a("winMsg", RealmFieldType.LIST, "RealmTranslation");
        builder.a("loseMsg", RealmFieldType.LIST, "RealmTranslation");
        return builder.a();
    }

    /**
     * Returns the schema built once at class initialisation, so no new object is created per call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Creates a fresh a_2 on each call and resolves every column index against the given
     * schemaInfo.
     */
    public static a_2 createColumnInfo(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    /**
     * Returns a RealmQuiz that belongs to realm for object, in four steps. It rejects proxies from
     * another realm or returns them when they are already in this one, returns a cached result if
     * there is one, looks up the id when update is true, and then hands off to update with the
     * found proxy or to copy. With update false, the call always ends in copy.
     */
    public static RealmQuiz copyOrUpdate(Realm realm, a_2 columnInfo, RealmQuiz object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxyObject = (RealmObjectProxy) object;
            // Only proxies whose f().c() is non-null are checked here; unmanaged objects fall
            // through to the cache lookup.
            if (proxyObject.f().c() != null) {
                BaseRealm otherRealm = proxyObject.f().c();
                // A proxy whose realm has a different f field from the target is refused with
                // IllegalArgumentException before anything is written.
                if (otherRealm.f != realm.f) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // When both realms report equal t() strings, the same object is returned without
                // copying. With different t() strings it falls through and is copied like any
                // other object.
                if (otherRealm.t().equals(realm.t())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.n.get();
        // The cache maps source objects to proxies already produced during this operation, so an
        // object reached twice yields the entry stored the first time.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (RealmQuiz) cachedRealmObject;
        }

        RealmQuiz realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.b(RealmQuiz.class);
            long pkColumnIndex = columnInfo.idIndex;
            String value = object.realmGet$id();
            long rowIndex;
            // A null id is looked up with table.a(pkColumnIndex) and a non-null one with
            // table.a(pkColumnIndex, value). Both paths treat -1 as no match.
            if (value == null) {
                rowIndex = table.a(pkColumnIndex);
            } else {
                rowIndex = table.a(pkColumnIndex, value);
            }
            // If no row has this id, the call becomes a plain copy even though update was
            // requested. copy still receives the original update flag for nested objects.
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                // objectContext.a(realm, row, columnInfo, false, empty list) must come before new
                // l3(). The finally block makes the matching objectContext.a() call run even if
                // building or caching the proxy throws.
                try {
                    objectContext.a(realm, table.f(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new l3();
                    // Caching here, before update runs, lets any later lookup of object in the
                    // same map during update return this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a proxy for an existing row. The context receives realm, the row and the RealmQuiz
     * column info from realm.u().a(...); then new l3() is built and objectContext.a() is called.
     */
    private static l3 newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.n.get();
        objectContext.a(realm, row, realm.u().a(RealmQuiz.class), false, Collections.<String> emptyList());
        l3 proxyObject = new l3();
        objectContext.a();
        return proxyObject;
    }

    /**
     * Creates a new row for newObject and fills it. Scalar columns go through the builder, and
     * then the image link and the nine lists go through the new proxy's own setters and getters.
     * If newObject was already handled in this operation, the cached proxy is returned instead.
     * Nested objects come from the cache or else from n0.copyOrUpdate or p0.copyOrUpdate, with the
     * caller's update flag passed on unchanged.
     */
    public static RealmQuiz copy(Realm realm, a_2 columnInfo, RealmQuiz newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (RealmQuiz) cachedRealmObject;
        }

        // The builder is bound to the RealmQuiz table and to the flags given by the caller.
        Table table = realm.b(RealmQuiz.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Plain values go through the builder; the link and the lists are set on the new proxy afterwards.
        builder.a(columnInfo.idIndex, newObject.realmGet$id());
        builder.a(columnInfo.companyIdIndex, newObject.realmGet$companyId());
        builder.a(columnInfo.codeIndex, newObject.realmGet$code());
        builder.a(columnInfo.goodAnswerIndex, newObject.realmGet$goodAnswer());
        builder.a(columnInfo.bonusIndex, newObject.realmGet$bonus());
        builder.a(columnInfo.startDateIndex, newObject.realmGet$startDate());
        builder.a(columnInfo.endDateIndex, newObject.realmGet$endDate());

        // builder.a() yields the row that is handed to newProxyInstance. The seven scalar values
        // are set before this point and the links only after it.
        l3 realmObject = newProxyInstance(realm, builder.a());
        // The new proxy is registered before links are copied, so any nested copy that looks up
        // newObject in the same cache gets this proxy instead of starting a second copy.
        cache.put(newObject, realmObject);

        // A null image is still written explicitly through realmSet$image(null).
        RealmImageInfo imageObj = newObject.realmGet$image();
        if (imageObj == null) {
            realmObject.realmSet$image(null);
        } else {
            RealmImageInfo cachedimage = (RealmImageInfo) cache.get(imageObj);
            if (cachedimage != null) {
                realmObject.realmSet$image(cachedimage);
            } else {
                // On a cache miss the image goes to n0.copyOrUpdate with the RealmImageInfo column
                // info from realm.u().a(...), and the returned object is the one that gets linked.
                realmObject.realmSet$image(n0.copyOrUpdate(realm, (n0.a_2) realm.u().a(RealmImageInfo.class), imageObj, update, cache, flags));
            }
        }

        // A list is handled only when the source list is non-null; a null source leaves the new
        // row's list as it was created. For a non-null source the target list is cleared and
        // refilled in source order, each item taken from the cache or produced by p0.copyOrUpdate.
        RealmList<RealmTranslation> questionList = newObject.realmGet$question();
        if (questionList != null) {
            RealmList<RealmTranslation> questionRealmList = realmObject.realmGet$question();
            questionRealmList.clear();
            for (int i = 0; i < questionList.size(); i++) {
                RealmTranslation questionItem = questionList.get(i);
                RealmTranslation cachequestion = (RealmTranslation) cache.get(questionItem);
                if (cachequestion != null) {
                    questionRealmList.add(cachequestion);
                } else {
                    questionRealmList.add(p0.copyOrUpdate(realm, (p0.a_2) realm.u().a(RealmTranslation.class), questionItem, update, cache, flags));
                }
            }
        }

        // Same cache-or-copy loop as question, filling answerA.
        RealmList<RealmTranslation> answerAList = newObject.realmGet$answerA();
        if (answerAList != null) {
            RealmList<RealmTranslation> answerARealmList = realmObject.realmGet$answerA();
            answerARealmList.clear();
            for (int i = 0; i < answerAList.size(); i++) {
                RealmTranslation answerAItem = answerAList.get(i);
                RealmTranslation cacheanswerA = (RealmTranslation) cache.get(answerAItem);
                if (cacheanswerA != null) {
                    answerARealmList.add(cacheanswerA);
                } else {
                    answerARealmList.add(p0.copyOrUpdate(realm, (p0.a_2) realm.u().a(RealmTranslation.class), answerAItem, update, cache, flags));
                }
            }
        }

        // Same cache-or-copy loop, filling answerB.
        RealmList<RealmTranslation> answerBList = newObject.realmGet$answerB();
        if (answerBList != null) {
            RealmList<RealmTranslation> answerBRealmList = realmObject.realmGet$answerB();
            answerBRealmList.clear();
            for (int i = 0; i < answerBList.size(); i++) {
                RealmTranslation answerBItem = answerBList.get(i);
                RealmTranslation cacheanswerB = (RealmTranslation) cache.get(answerBItem);
                if (cacheanswerB != null) {
                    answerBRealmList.add(cacheanswerB);
                } else {
                    answerBRealmList.add(p0.copyOrUpdate(realm, (p0.a_2) realm.u().a(RealmTranslation.class), answerBItem, update, cache, flags));
                }
            }
        }

        // Same cache-or-copy loop, filling answerC.
        RealmList<RealmTranslation> answerCList = newObject.realmGet$answerC();
        if (answerCList != null) {
            RealmList<RealmTranslation> answerCRealmList = realmObject.realmGet$answerC();
            answerCRealmList.clear();
            for (int i = 0; i < answerCList.size(); i++) {
                RealmTranslation answerCItem = answerCList.get(i);
                RealmTranslation cacheanswerC = (RealmTranslation) cache.get(answerCItem);
                if (cacheanswerC != null) {
                    answerCRealmList.add(cacheanswerC);
                } else {
                    answerCRealmList.add(p0.copyOrUpdate(realm, (p0.a_2) realm.u().a(RealmTranslation.class), answerCItem, update, cache, flags));
                }
            }
        }

        // Same cache-or-copy loop, filling answerD.
        RealmList<RealmTranslation> answerDList = newObject.realmGet$answerD();
        if (answerDList != null) {
            RealmList<RealmTranslation> answerDRealmList = realmObject.realmGet$answerD();
            answerDRealmList.clear();
            for (int i = 0; i < answerDList.size(); i++) {
                RealmTranslation answerDItem = answerDList.get(i);
                RealmTranslation cacheanswerD = (RealmTranslation) cache.get(answerDItem);
                if (cacheanswerD != null) {
                    answerDRealmList.add(cacheanswerD);
                } else {
                    answerDRealmList.add(p0.copyOrUpdate(realm, (p0.a_2) realm.u().a(RealmTranslation.class), answerDItem, update, cache, flags));
                }
            }
        }

        // Same cache-or-copy loop, filling answer.
        RealmList<RealmTranslation> answerList = newObject.realmGet$answer();
        if (answerList != null) {
            RealmList<RealmTranslation> answerRealmList = realmObject.realmGet$answer();
            answerRealmList.clear();
            for (int i = 0; i < answerList.size(); i++) {
                RealmTranslation answerItem = answerList.get(i);
                RealmTranslation cacheanswer = (RealmTranslation) cache.get(answerItem);
                if (cacheanswer != null) {
                    answerRealmList.add(cacheanswer);
                } else {
                    answerRealmList.add(p0.copyOrUpdate(realm, (p0.a_2) realm.u().a(RealmTranslation.class), answerItem, update, cache, flags));
                }
            }
        }

        // Same cache-or-copy loop, filling extraBonus.
        RealmList<RealmTranslation> extraBonusList = newObject.realmGet$extraBonus();
        if (extraBonusList != null) {
            RealmList<RealmTranslation> extraBonusRealmList = realmObject.realmGet$extraBonus();
            extraBonusRealmList.clear();
            for (int i = 0; i < extraBonusList.size(); i++) {
                RealmTranslation extraBonusItem = extraBonusList.get(i);
                RealmTranslation cacheextraBonus = (RealmTranslation) cache.get(extraBonusItem);
                if (cacheextraBonus != null) {
                    extraBonusRealmList.add(cacheextraBonus);
                } else {
                    extraBonusRealmList.add(p0.copyOrUpdate(realm, (p0.a_2) realm.u().a(RealmTranslation.class), extraBonusItem, update, cache, flags));
                }
            }
        }

        // Same cache-or-copy loop, filling winMsg.
        RealmList<RealmTranslation> winMsgList = newObject.realmGet$winMsg();
        if (winMsgList != null) {
            RealmList<RealmTranslation> winMsgRealmList = realmObject.realmGet$winMsg();
            winMsgRealmList.clear();
            for (int i = 0; i < winMsgList.size(); i++) {
                RealmTranslation winMsgItem = winMsgList.get(i);
                RealmTranslation cachewinMsg = (RealmTranslation) cache.get(winMsgItem);
                if (cachewinMsg != null) {
                    winMsgRealmList.add(cachewinMsg);
                } else {
                    winMsgRealmList.add(p0.copyOrUpdate(realm, (p0.a_2) realm.u().a(RealmTranslation.class), winMsgItem, update, cache, flags));
                }
            }
        }

        // Same cache-or-copy loop, filling loseMsg, which is the last list in schema order.
        RealmList<RealmTranslation> loseMsgList = newObject.realmGet$loseMsg();
        if (loseMsgList != null) {
            RealmList<RealmTranslation> loseMsgRealmList = realmObject.realmGet$loseMsg();
            loseMsgRealmList.clear();
            for (int i = 0; i < loseMsgList.size(); i++) {
                RealmTranslation loseMsgItem = loseMsgList.get(i);
                RealmTranslation cacheloseMsg = (RealmTranslation) cache.get(loseMsgItem);
                if (cacheloseMsg != null) {
                    loseMsgRealmList.add(cacheloseMsg);
                } else {
                    loseMsgRealmList.add(p0.copyOrUpdate(realm, (p0.a_2) realm.u().a(RealmTranslation.class), loseMsgItem, update, cache, flags));
                }
            }
        }

        // Returns the proxy created above, which now holds the scalars, the link and the lists.
        return realmObject;
    }

    /**
     * Writes object into realm's RealmQuiz table with direct native Table calls and returns its
     * row value without creating proxies. A proxy whose realm has the same t() string returns its
     * own row value at once. Otherwise the row is found by id or created with it, recorded in
     * cache, and every column is overwritten from the object's getters. The nested image and
     * translations are inserted through n0.insert and p0.insert unless the cache already holds
     * their row values.
     */
    public static long insert(Realm realm, RealmQuiz object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).f().c() != null && ((RealmObjectProxy)object).f().c().t().equals(realm.t())) {
            return ((RealmObjectProxy)object).f().d().r();
        }
        Table table = realm.b(RealmQuiz.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.u().a(RealmQuiz.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex;
        String primaryKeyValue = object.realmGet$id();
        // A null id is searched with nativeFindFirstNull and any other id with
        // nativeFindFirstString, both on the id column.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // -1 means no row holds the key, so a row is created carrying it; an existing row is
        // reused and its columns are overwritten below.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // The row is recorded before links are written, so later cache lookups of object in the
        // same map get this row value instead of inserting it again.
        cache.put(object, rowIndex);

        // Each nullable scalar is written either with its value or with nativeSetNull, and the
        // trailing false is passed the same way on every such call.
        String realmGet$companyId = object.realmGet$companyId();
        if (realmGet$companyId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.companyIdIndex, rowIndex, realmGet$companyId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.companyIdIndex, rowIndex, false);
        }

        // The image row value comes from the cache or from n0.insert; a null image nullifies the
        // link column.
        RealmImageInfo imageObj = object.realmGet$image();
        if (imageObj != null) {
            Long cacheimage = cache.get(imageObj);
            if (cacheimage == null) {
                // On a cache miss the image is inserted and its returned row value is used
                // directly as the link target.
                cacheimage = n0.insert(realm, imageObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.imageIndex, rowIndex, cacheimage, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.imageIndex, rowIndex);
        }

        String realmGet$code = object.realmGet$code();
        if (realmGet$code != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.codeIndex, rowIndex, realmGet$code, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.codeIndex, rowIndex, false);
        }

        // Each list column is wrapped in an OsList over table.f(rowIndex). As in the list setters,
        // equal sizes overwrite slot i with d(i, ...), and other sizes call c() and then append
        // with b(...). A null source list still calls c() and appends nothing.
        OsList questionOsList = new OsList(table.f(rowIndex), columnInfo.questionIndex);
        RealmList<RealmTranslation> questionList = object.realmGet$question();
        if (questionList != null && questionList.size() == questionOsList.d()) {
            int objectCount = questionList.size();
            for (int i = 0; i < objectCount; i++) {
                RealmTranslation questionItem = questionList.get(i);
                Long cachequestion = cache.get(questionItem);
                if (cachequestion == null) {
                    cachequestion = p0.insert(realm, questionItem, cache);
                }
                questionOsList.d(i, cachequestion);
            }
        } else {
            questionOsList.c();
            if (questionList != null) {
                for (RealmTranslation questionItem : questionList) {
                    Long cachequestion = cache.get(questionItem);
                    if (cachequestion == null) {
                        cachequestion = p0.insert(realm, questionItem, cache);
                    }
                    questionOsList.b(cachequestion);
                }
            }
        }

        // Same OsList handling for answerA; cache hits skip p0.insert.
        OsList answerAOsList = new OsList(table.f(rowIndex), columnInfo.answerAIndex);
        RealmList<RealmTranslation> answerAList = object.realmGet$answerA();
        if (answerAList != null && answerAList.size() == answerAOsList.d()) {
            int objectCount = answerAList.size();
            for (int i = 0; i < objectCount; i++) {
                RealmTranslation answerAItem = answerAList.get(i);
                Long cacheanswerA = cache.get(answerAItem);
                if (cacheanswerA == null) {
                    cacheanswerA = p0.insert(realm, answerAItem, cache);
                }
                answerAOsList.d(i, cacheanswerA);
            }
        } else {
            answerAOsList.c();
            if (answerAList != null) {
                for (RealmTranslation answerAItem : answerAList) {
                    Long cacheanswerA = cache.get(answerAItem);
                    if (cacheanswerA == null) {
                        cacheanswerA = p0.insert(realm, answerAItem, cache);
                    }
                    answerAOsList.b(cacheanswerA);
                }
            }
        }

        // Same OsList handling for answerB.
        OsList answerBOsList = new OsList(table.f(rowIndex), columnInfo.answerBIndex);
        RealmList<RealmTranslation> answerBList = object.realmGet$answerB();
        if (answerBList != null && answerBList.size() == answerBOsList.d()) {
            int objectCount = answerBList.size();
            for (int i = 0; i < objectCount; i++) {
                RealmTranslation answerBItem = answerBList.get(i);
                Long cacheanswerB = cache.get(answerBItem);
                if (cacheanswerB == null) {
                    cacheanswerB = p0.insert(realm, answerBItem, cache);
                }
                answerBOsList.d(i, cacheanswerB);
            }
        } else {
            answerBOsList.c();
            if (answerBList != null) {
                for (RealmTranslation answerBItem : answerBList) {
                    Long cacheanswerB = cache.get(answerBItem);
                    if (cacheanswerB == null) {
                        cacheanswerB = p0.insert(realm, answerBItem, cache);
                    }
                    answerBOsList.b(cacheanswerB);
                }
            }
        }

        // Same OsList handling for answerC.
        OsList answerCOsList = new OsList(table.f(rowIndex), columnInfo.answerCIndex);
        RealmList<RealmTranslation> answerCList = object.realmGet$answerC();
        if (answerCList != null && answerCList.size() == answerCOsList.d()) {
            int objectCount = answerCList.size();
            for (int i = 0; i < objectCount; i++) {
                RealmTranslation answerCItem = answerCList.get(i);
                Long cacheanswerC = cache.get(answerCItem);
                if (cacheanswerC == null) {
                    cacheanswerC = p0.insert(realm, answerCItem, cache);
                }
                answerCOsList.d(i, cacheanswerC);
            }
        } else {
            answerCOsList.c();
            if (answerCList != null) {
                for (RealmTranslation answerCItem : answerCList) {
                    Long cacheanswerC = cache.get(answerCItem);
                    if (cacheanswerC == null) {
                        cacheanswerC = p0.insert(realm, answerCItem, cache);
                    }
                    answerCOsList.b(cacheanswerC);
                }
            }
        }

        // Same OsList handling for answerD.
        OsList answerDOsList = new OsList(table.f(rowIndex), columnInfo.answerDIndex);
        RealmList<RealmTranslation> answerDList = object.realmGet$answerD();
        if (answerDList != null && answerDList.size() == answerDOsList.d()) {
            int objectCount = answerDList.size();
            for (int i = 0; i < objectCount; i++) {
                RealmTranslation answerDItem = answerDList.get(i);
                Long cacheanswerD = cache.get(answerDItem);
                if (cacheanswerD == null) {
                    cacheanswerD = p0.insert(realm, answerDItem, cache);
                }
                answerDOsList.d(i, cacheanswerD);
            }
        } else {
            answerDOsList.c();
            if (answerDList != null) {
                for (RealmTranslation answerDItem : answerDList) {
                    Long cacheanswerD = cache.get(answerDItem);
                    if (cacheanswerD == null) {
                        cacheanswerD = p0.insert(realm, answerDItem, cache);
                    }
                    answerDOsList.b(cacheanswerD);
                }
            }
        }

        // Same OsList handling for answer.
        OsList answerOsList = new OsList(table.f(rowIndex), columnInfo.answerIndex);
        RealmList<RealmTranslation> answerList = object.realmGet$answer();
        if (answerList != null && answerList.size() == answerOsList.d()) {
            int objectCount = answerList.size();
            for (int i = 0; i < objectCount; i++) {
                RealmTranslation answerItem = answerList.get(i);
                Long cacheanswer = cache.get(answerItem);
                if (cacheanswer == null) {
                    cacheanswer = p0.insert(realm, answerItem, cache);
                }
                answerOsList.d(i, cacheanswer);
            }
        } else {
            answerOsList.c();
            if (answerList != null) {
                for (RealmTranslation answerItem : answerList) {
                    Long cacheanswer = cache.get(answerItem);
                    if (cacheanswer == null) {
                        cacheanswer = p0.insert(realm, answerItem, cache);
                    }
                    answerOsList.b(cacheanswer);
                }
            }
        }

        // goodAnswer uses the same string-or-null pair of native calls as companyId and code.
        String realmGet$goodAnswer = object.realmGet$goodAnswer();
        if (realmGet$goodAnswer != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.goodAnswerIndex, rowIndex, realmGet$goodAnswer, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.goodAnswerIndex, rowIndex, false);
        }

        // bonus is stored through nativeSetLong using longValue(), so an Integer of 7 is written
        // as 7L.
        Integer bonusValue = object.realmGet$bonus();
        if (bonusValue != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.bonusIndex, rowIndex, bonusValue.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.bonusIndex, rowIndex, false);
        }

        // Same OsList handling for extraBonus.
        OsList extraBonusOsList = new OsList(table.f(rowIndex), columnInfo.extraBonusIndex);
        RealmList<RealmTranslation> extraBonusList = object.realmGet$extraBonus();
        if (extraBonusList != null && extraBonusList.size() == extraBonusOsList.d()) {
            int objectCount = extraBonusList.size();
            for (int i = 0; i < objectCount; i++) {
                RealmTranslation extraBonusItem = extraBonusList.get(i);
                Long cacheextraBonus = cache.get(extraBonusItem);
                if (cacheextraBonus == null) {
                    cacheextraBonus = p0.insert(realm, extraBonusItem, cache);
                }
                extraBonusOsList.d(i, cacheextraBonus);
            }
        } else {
            extraBonusOsList.c();
            if (extraBonusList != null) {
                for (RealmTranslation extraBonusItem : extraBonusList) {
                    Long cacheextraBonus = cache.get(extraBonusItem);
                    if (cacheextraBonus == null) {
                        cacheextraBonus = p0.insert(realm, extraBonusItem, cache);
                    }
                    extraBonusOsList.b(cacheextraBonus);
                }
            }
        }

        // Dates are stored as their getTime() value in milliseconds since the epoch; for example,
        // new Date(0) writes 0.
        java.util.Date realmGet$startDate = object.realmGet$startDate();
        if (realmGet$startDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.startDateIndex, rowIndex, realmGet$startDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.startDateIndex, rowIndex, false);
        }

        java.util.Date realmGet$endDate = object.realmGet$endDate();
        if (realmGet$endDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.endDateIndex, rowIndex, realmGet$endDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.endDateIndex, rowIndex, false);
        }

        // Same OsList handling for winMsg.
        OsList winMsgOsList = new OsList(table.f(rowIndex), columnInfo.winMsgIndex);
        RealmList<RealmTranslation> winMsgList = object.realmGet$winMsg();
        if (winMsgList != null && winMsgList.size() == winMsgOsList.d()) {
            int objectCount = winMsgList.size();
            for (int i = 0; i < objectCount; i++) {
                RealmTranslation winMsgItem = winMsgList.get(i);
                Long cachewinMsg = cache.get(winMsgItem);
                if (cachewinMsg == null) {
                    cachewinMsg = p0.insert(realm, winMsgItem, cache);
                }
                winMsgOsList.d(i, cachewinMsg);
            }
        } else {
            winMsgOsList.c();
            if (winMsgList != null) {
                for (RealmTranslation winMsgItem : winMsgList) {
                    Long cachewinMsg = cache.get(winMsgItem);
                    if (cachewinMsg == null) {
                        cachewinMsg = p0.insert(realm, winMsgItem, cache);
                    }
                    winMsgOsList.b(cachewinMsg);
                }
            }
        }

        // Same OsList handling for loseMsg, the last column written.
        OsList loseMsgOsList = new OsList(table.f(rowIndex), columnInfo.loseMsgIndex);
        RealmList<RealmTranslation> loseMsgList = object.realmGet$loseMsg();
        if (loseMsgList != null && loseMsgList.size() == loseMsgOsList.d()) {
            int objectCount = loseMsgList.size();
            for (int i = 0; i < objectCount; i++) {
                RealmTranslation loseMsgItem = loseMsgList.get(i);
                Long cacheloseMsg = cache.get(loseMsgItem);
                if (cacheloseMsg == null) {
                    cacheloseMsg = p0.insert(realm, loseMsgItem, cache);
                }
                loseMsgOsList.d(i, cacheloseMsg);
            }
        } else {
            loseMsgOsList.c();
            if (loseMsgList != null) {
                for (RealmTranslation loseMsgItem : loseMsgList) {
                    Long cacheloseMsg = cache.get(loseMsgItem);
                    if (cacheloseMsg == null) {
                        cacheloseMsg = p0.insert(realm, loseMsgItem, cache);
                    }
                    loseMsgOsList.b(cacheloseMsg);
                }
            }
        }

        // The row value is returned whether the row was found or created.
        return rowIndex;
    }

    /**
     * Overwrites the row behind realmObject with every property of newObject in one
     * OsObjectBuilder pass and returns realmObject itself. Unlike copy, all 17 columns, including
     * the image link and the nine lists, go through the builder. Nested objects are resolved with
     * copyOrUpdate, always passing true as the update flag.
     */
    static RealmQuiz update(Realm realm, a_2 columnInfo, RealmQuiz realmObject, RealmQuiz newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.b(RealmQuiz.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        // The id is read from newObject through the same getter that copyOrUpdate used to find
        // this row.
        builder.a(columnInfo.idIndex, newObject.realmGet$id());
        builder.a(columnInfo.companyIdIndex, newObject.realmGet$companyId());

        RealmImageInfo imageObj = newObject.realmGet$image();
        if (imageObj == null) {
            // A null image is passed to builder.h(imageIndex) instead of builder.a.
            builder.h(columnInfo.imageIndex);
        } else {
            RealmImageInfo cachedimage = (RealmImageInfo) cache.get(imageObj);
            if (cachedimage != null) {
                builder.a(columnInfo.imageIndex, cachedimage);
            } else {
                // An uncached image goes through n0.copyOrUpdate with update true, and the result
                // is given to the builder.
                builder.a(columnInfo.imageIndex, n0.copyOrUpdate(realm, (n0.a_2) realm.u().a(RealmImageInfo.class), imageObj, true, cache, flags));
            }
        }
        builder.a(columnInfo.codeIndex, newObject.realmGet$code());

        // Each list is rebuilt as a new RealmList of resolved items and given to the builder. A
        // null source list is passed as an empty RealmList, so a null source reaches the builder
        // exactly as an empty one does.
        RealmList<RealmTranslation> questionList = newObject.realmGet$question();
        if (questionList != null) {
            RealmList<RealmTranslation> questionRealmList = new RealmList<RealmTranslation>();
            for (int i = 0; i < questionList.size(); i++) {
                RealmTranslation questionItem = questionList.get(i);
                RealmTranslation cachequestion = (RealmTranslation) cache.get(questionItem);
                if (cachequestion != null) {
                    questionRealmList.add(cachequestion);
                } else {
                    questionRealmList.add(p0.copyOrUpdate(realm, (p0.a_2) realm.u().a(RealmTranslation.class), questionItem, true, cache, flags));
                }
            }
            builder.a(columnInfo.questionIndex, questionRealmList);
        } else {
            builder.a(columnInfo.questionIndex, new RealmList<RealmTranslation>());
        }

        RealmList<RealmTranslation> answerAList = newObject.realmGet$answerA();
        if (answerAList != null) {
            RealmList<RealmTranslation> answerARealmList = new RealmList<RealmTranslation>();
            for (int i = 0; i < answerAList.size(); i++) {
                RealmTranslation answerAItem = answerAList.get(i);
                RealmTranslation cacheanswerA = (RealmTranslation) cache.get(answerAItem);
                if (cacheanswerA != null) {
                    answerARealmList.add(cacheanswerA);
                } else {
                    answerARealmList.add(p0.copyOrUpdate(realm, (p0.a_2) realm.u().a(RealmTranslation.class), answerAItem, true, cache, flags));
                }
            }
            builder.a(columnInfo.answerAIndex, answerARealmList);
        } else {
            builder.a(columnInfo.answerAIndex, new RealmList<RealmTranslation>());
        }

        RealmList<RealmTranslation> answerBList = newObject.realmGet$answerB();
        if (answerBList != null) {
            RealmList<RealmTranslation> answerBRealmList = new RealmList<RealmTranslation>();
            for (int i = 0; i < answerBList.size(); i++) {
                RealmTranslation answerBItem = answerBList.get(i);
                RealmTranslation cacheanswerB = (RealmTranslation) cache.get(answerBItem);
                if (cacheanswerB != null) {
                    answerBRealmList.add(cacheanswerB);
                } else {
                    answerBRealmList.add(p0.copyOrUpdate(realm, (p0.a_2) realm.u().a(RealmTranslation.class), answerBItem, true, cache, flags));
                }
            }
            builder.a(columnInfo.answerBIndex, answerBRealmList);
        } else {
            builder.a(columnInfo.answerBIndex, new RealmList<RealmTranslation>());
        }

        RealmList<RealmTranslation> answerCList = newObject.realmGet$answerC();
        if (answerCList != null) {
            RealmList<RealmTranslation> answerCRealmList = new RealmList<RealmTranslation>();
            for (int i = 0; i < answerCList.size(); i++) {
                RealmTranslation answerCItem = answerCList.get(i);
                RealmTranslation cacheanswerC = (RealmTranslation) cache.get(answerCItem);
                if (cacheanswerC != null) {
                    answerCRealmList.add(cacheanswerC);
                } else {
                    answerCRealmList.add(p0.copyOrUpdate(realm, (p0.a_2) realm.u().a(RealmTranslation.class), answerCItem, true, cache, flags));
                }
            }
            builder.a(columnInfo.answerCIndex, answerCRealmList);
        } else {
            builder.a(columnInfo.answerCIndex, new RealmList<RealmTranslation>());
        }

        RealmList<RealmTranslation> answerDList = newObject.realmGet$answerD();
        if (answerDList != null) {
            RealmList<RealmTranslation> answerDRealmList = new RealmList<RealmTranslation>();
            for (int i = 0; i < answerDList.size(); i++) {
                RealmTranslation answerDItem = answerDList.get(i);
                RealmTranslation cacheanswerD = (RealmTranslation) cache.get(answerDItem);
                if (cacheanswerD != null) {
                    answerDRealmList.add(cacheanswerD);
                } else {
                    answerDRealmList.add(p0.copyOrUpdate(realm, (p0.a_2) realm.u().a(RealmTranslation.class), answerDItem, true, cache, flags));
                }
            }
            builder.a(columnInfo.answerDIndex, answerDRealmList);
        } else {
            builder.a(columnInfo.answerDIndex, new RealmList<RealmTranslation>());
        }

        RealmList<RealmTranslation> answerList = newObject.realmGet$answer();
        if (answerList != null) {
            RealmList<RealmTranslation> answerRealmList = new RealmList<RealmTranslation>();
            for (int i = 0; i < answerList.size(); i++) {
                RealmTranslation answerItem = answerList.get(i);
                RealmTranslation cacheanswer = (RealmTranslation) cache.get(answerItem);
                if (cacheanswer != null) {
                    answerRealmList.add(cacheanswer);
                } else {
                    answerRealmList.add(p0.copyOrUpdate(realm, (p0.a_2) realm.u().a(RealmTranslation.class), answerItem, true, cache, flags));
                }
            }
            builder.a(columnInfo.answerIndex, answerRealmList);
        } else {
            builder.a(columnInfo.answerIndex, new RealmList<RealmTranslation>());
        }

        // goodAnswer and bonus go to the builder as they are read, null included.
        builder.a(columnInfo.goodAnswerIndex, newObject.realmGet$goodAnswer());
        builder.a(columnInfo.bonusIndex, newObject.realmGet$bonus());

        RealmList<RealmTranslation> extraBonusList = newObject.realmGet$extraBonus();
        if (extraBonusList != null) {
            RealmList<RealmTranslation> extraBonusRealmList = new RealmList<RealmTranslation>();
            for (int i = 0; i < extraBonusList.size(); i++) {
                RealmTranslation extraBonusItem = extraBonusList.get(i);
                RealmTranslation cacheextraBonus = (RealmTranslation) cache.get(extraBonusItem);
                if (cacheextraBonus != null) {
                    extraBonusRealmList.add(cacheextraBonus);
                } else {
                    extraBonusRealmList.add(p0.copyOrUpdate(realm, (p0.a_2) realm.u().a(RealmTranslation.class), extraBonusItem, true, cache, flags));
                }
            }
            builder.a(columnInfo.extraBonusIndex, extraBonusRealmList);
        } else {
            builder.a(columnInfo.extraBonusIndex, new RealmList<RealmTranslation>());
        }

        // The dates are passed as Date objects, null included, with no getTime conversion here.
        builder.a(columnInfo.startDateIndex, newObject.realmGet$startDate());
        builder.a(columnInfo.endDateIndex, newObject.realmGet$endDate());

        RealmList<RealmTranslation> winMsgList = newObject.realmGet$winMsg();
        if (winMsgList != null) {
            RealmList<RealmTranslation> winMsgRealmList = new RealmList<RealmTranslation>();
            for (int i = 0; i < winMsgList.size(); i++) {
                RealmTranslation winMsgItem = winMsgList.get(i);
                RealmTranslation cachewinMsg = (RealmTranslation) cache.get(winMsgItem);
                if (cachewinMsg != null) {
                    winMsgRealmList.add(cachewinMsg);
                } else {
                    winMsgRealmList.add(p0.copyOrUpdate(realm, (p0.a_2) realm.u().a(RealmTranslation.class), winMsgItem, true, cache, flags));
                }
            }
            builder.a(columnInfo.winMsgIndex, winMsgRealmList);
        } else {
            builder.a(columnInfo.winMsgIndex, new RealmList<RealmTranslation>());
        }

        RealmList<RealmTranslation> loseMsgList = newObject.realmGet$loseMsg();
        if (loseMsgList != null) {
            RealmList<RealmTranslation> loseMsgRealmList = new RealmList<RealmTranslation>();
            for (int i = 0; i < loseMsgList.size(); i++) {
                RealmTranslation loseMsgItem = loseMsgList.get(i);
                RealmTranslation cacheloseMsg = (RealmTranslation) cache.get(loseMsgItem);
                if (cacheloseMsg != null) {
                    loseMsgRealmList.add(cacheloseMsg);
                } else {
                    loseMsgRealmList.add(p0.copyOrUpdate(realm, (p0.a_2) realm.u().a(RealmTranslation.class), loseMsgItem, true, cache, flags));
                }
            }
            builder.a(columnInfo.loseMsgIndex, loseMsgRealmList);
        } else {
            builder.a(columnInfo.loseMsgIndex, new RealmList<RealmTranslation>());
        }

        // builder.b() is called once, after all 17 columns are set; nothing earlier in this method
        // writes to the row.
        builder.b();
        // The proxy created in copyOrUpdate is returned, not a new one.
        return realmObject;
    }

    /**
     * Returns "Invalid object" when RealmObject.isValid(this) is false. Otherwise it lists every
     * property in schema order as {name:value} pairs inside "RealmQuiz = proxy[...]"; for example,
     * a quiz with id q1 and no companyId starts "RealmQuiz = proxy[{id:q1},{companyId:null},".
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmQuiz = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{companyId:");
        stringBuilder.append(realmGet$companyId() != null ? realmGet$companyId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{image:");
        // The image is shown only as the type name or null, never its contents.
        stringBuilder.append(realmGet$image() != null ? "RealmImageInfo" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{code:");
        stringBuilder.append(realmGet$code() != null ? realmGet$code() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{question:");
        // Lists print only their size, such as RealmList<RealmTranslation>[3] for three
        // translations.
        stringBuilder.append("RealmList<RealmTranslation>[").append(realmGet$question().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{answerA:");
        stringBuilder.append("RealmList<RealmTranslation>[").append(realmGet$answerA().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{answerB:");
        stringBuilder.append("RealmList<RealmTranslation>[").append(realmGet$answerB().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{answerC:");
        stringBuilder.append("RealmList<RealmTranslation>[").append(realmGet$answerC().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{answerD:");
        stringBuilder.append("RealmList<RealmTranslation>[").append(realmGet$answerD().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{answer:");
        stringBuilder.append("RealmList<RealmTranslation>[").append(realmGet$answer().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{goodAnswer:");
        stringBuilder.append(realmGet$goodAnswer() != null ? realmGet$goodAnswer() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{bonus:");
        // A non-null getter is called twice, once for the test and once for the text, so each such
        // value is read from the row twice.
        stringBuilder.append(realmGet$bonus() != null ? realmGet$bonus() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{extraBonus:");
        stringBuilder.append("RealmList<RealmTranslation>[").append(realmGet$extraBonus().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{startDate:");
        stringBuilder.append(realmGet$startDate() != null ? realmGet$startDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{endDate:");
        stringBuilder.append(realmGet$endDate() != null ? realmGet$endDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{winMsg:");
        stringBuilder.append("RealmList<RealmTranslation>[").append(realmGet$winMsg().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{loseMsg:");
        stringBuilder.append("RealmList<RealmTranslation>[").append(realmGet$loseMsg().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the ProxyState assigned in d(); copyOrUpdate, insert and the setters read other
     * objects' state through this method.
     */
    @Override
    public ProxyState<?> f() {
        return this.proxyState;
    }

    /**
     * Combines the same three values that equals compares, using seed 17 and multiplier 31:
     * realmName from proxyState.c().t(), tableName from the row's s().d(), and rowIndex from r().
     * Equal proxies therefore always produce equal hashes.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.c().t();
        String tableName = proxyState.d().s().d();
        long rowIndex = proxyState.d().r();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The 64-bit row value is folded into 32 bits by XOR with its upper half. For example,
        // rowIndex 4294967297 (2^32 + 1) gives 4294967297 ^ 1 = 4294967296, which the int cast
        // turns into 0. With both names null and rowIndex 5, the result is 31 * (31 * (31 * 17)) +
        // 5 = 506452.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when both are exactly l3, their realms' t() strings match, their
     * tables' names match and their rows' r() values are equal. A pair of nulls counts as a match
     * for either string.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison is used instead of instanceof, so an object of any subclass of
        // l3 passed as o is never equal.
        if (o == null || l3.class != o.getClass()) return false;

        l3 aRealmQuiz = (l3)o;

        String path = proxyState.c().t();
        String otherPath = aRealmQuiz.proxyState.c().t();
        // The path test passes when both strings are null or both are equal; one null and one
        // non-null returns false.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.d().s().d();
        String otherTableName = aRealmQuiz.proxyState.d().s().d();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Reaching this point means realm and table already match, so only the rows' r() values
        // decide the result.
        return proxyState.d().r() == aRealmQuiz.proxyState.d().r();
    }
}
