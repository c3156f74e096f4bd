/*
 * Maps a fixed set of thirty model classes onto paired helper classes and forwards per-class work
 * to them. Each dispatching method checks a class or instance against the same thirty classes
 * using exact Class.equals tests. It then calls the helper paired with that class (RealmChatUser
 * with n2, RealmMessage with p2, and so on), and throws whatever io.realm.internal.o.d returns
 * when nothing matches. The only shared state is the unmodifiable MODEL_CLASSES set, built once in
 * the static initializer; every other method builds its result per call. Adding or removing a
 * model means editing the set and all six dispatch sites together, keeping each class-to-helper
 * pairing identical in every one of them.
 */
package io.realm;

import co.seldarel.squadr.realmmodels.chat.RealmChat;
import co.seldarel.squadr.realmmodels.chat.RealmChatSquad;
import co.seldarel.squadr.realmmodels.chat.RealmChatUser;
import co.seldarel.squadr.realmmodels.chat.RealmChatUserProfile;
import co.seldarel.squadr.realmmodels.chat.RealmMessage;
import co.seldarel.squadr.realmmodels.company.RealmCompany;
import co.seldarel.squadr.realmmodels.company.RealmSponsorRankings;
import co.seldarel.squadr.realmmodels.league.RealmBattle;
import co.seldarel.squadr.realmmodels.league.RealmBattleResult;
import co.seldarel.squadr.realmmodels.localsteps.RealmLocalDailySteps;
import co.seldarel.squadr.realmmodels.localsteps.RealmLocalSteps;
import co.seldarel.squadr.realmmodels.missions.RealmMission;
import co.seldarel.squadr.realmmodels.missions.RealmMissionProgressMember;
import co.seldarel.squadr.realmmodels.missions.RealmMissionResults;
import co.seldarel.squadr.realmmodels.notification.RealmNotification;
import co.seldarel.squadr.realmmodels.quiz.RealmQuiz;
import co.seldarel.squadr.realmmodels.quiz.RealmQuizRunner;
import co.seldarel.squadr.realmmodels.referentials.RealmEnhancement;
import co.seldarel.squadr.realmmodels.run.RealmRun;
import co.seldarel.squadr.realmmodels.run.RealmRunAchievement;
import co.seldarel.squadr.realmmodels.run.RealmRunLocation;
import co.seldarel.squadr.realmmodels.run.RealmRunProfile;
import co.seldarel.squadr.realmmodels.runner.RealmFacebookFriend;
import co.seldarel.squadr.realmmodels.runner.RealmMedalAmount;
import co.seldarel.squadr.realmmodels.runner.RealmSquad;
import co.seldarel.squadr.realmmodels.runner.RealmSquadMembers;
import co.seldarel.squadr.realmmodels.runner.RealmUser;
import co.seldarel.squadr.realmmodels.runner.RealmUserProfile;
import co.seldarel.squadr.realmmodels.socialwall.RealmSocialWallPost;
import co.seldarel.squadr.realmmodels.socialwall.RealmSocialWallTeamPost;

import io.realm.annotations.RealmModule;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Marks the class as a Realm module; its overrides answer per-class questions only for the classes
 * in MODEL_CLASSES, and each model must keep the same helper (for example RealmRun with x3) in
 * every method below.
 */
@RealmModule
class RealmDefaultModuleMediator extends io.realm.internal.o {

    /**
     * Holds the thirty model classes this mediator accepts; it is filled once when the class loads
     * and the same instance is handed to every caller of b().
     */
    private static final Set<Class<? extends d0>> MODEL_CLASSES;
    static {
        // The 30 is only a sizing hint; the contents come solely from the add calls below, and
        // adding the same class twice would still leave a single entry.
        Set<Class<? extends d0>> modelClasses = new HashSet<>(30);
        // Insertion order here has no effect, since a HashSet keeps no order; only membership
        // matters to callers of b().
        modelClasses.add(RealmChatUser.class);
        modelClasses.add(RealmMessage.class);
        modelClasses.add(RealmMission.class);
        modelClasses.add(RealmNotification.class);
        modelClasses.add(RealmSquadMembers.class);
        modelClasses.add(RealmUser.class);
        modelClasses.add(RealmFacebookFriend.class);
        modelClasses.add(RealmSquad.class);
        modelClasses.add(RealmBattle.class);
        modelClasses.add(RealmBattleResult.class);
        modelClasses.add(RealmEnhancement.class);
        modelClasses.add(RealmRun.class);
        modelClasses.add(RealmRunAchievement.class);
        modelClasses.add(RealmRunLocation.class);
        modelClasses.add(RealmChatUserProfile.class);
        modelClasses.add(RealmChatSquad.class);
        modelClasses.add(RealmChat.class);
        modelClasses.add(RealmMissionResults.class);
        modelClasses.add(RealmMissionProgressMember.class);
        modelClasses.add(RealmMedalAmount.class);
        modelClasses.add(RealmUserProfile.class);
        modelClasses.add(RealmQuiz.class);
        modelClasses.add(RealmQuizRunner.class);
        modelClasses.add(RealmLocalSteps.class);
        modelClasses.add(RealmLocalDailySteps.class);
        modelClasses.add(RealmSocialWallPost.class);
        modelClasses.add(RealmSocialWallTeamPost.class);
        modelClasses.add(RealmRunProfile.class);
        modelClasses.add(RealmCompany.class);
        modelClasses.add(RealmSponsorRankings.class);
        // Wrapping the set in an unmodifiable view makes any add or remove through b() throw
        // UnsupportedOperationException, and the backing set is reachable only inside this
        // initializer, so the contents stay fixed for the life of the class.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Builds a new map on every call from each model class to the schema description returned by
     * its helper's F0(); its keys are the same thirty classes as MODEL_CLASSES, so the two lists
     * have to be kept in step when models change.
     */
    @Override
    public Map<Class<? extends d0>, OsObjectSchemaInfo> a() {
        // Sized for the thirty puts below; each caller gets its own mutable HashMap, unlike the
        // shared set returned by b().
        Map<Class<? extends d0>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends d0>, OsObjectSchemaInfo>(30);
        // The value always comes from the helper paired with the key, here n2 for RealmChatUser,
        // the same pairing the name, column-info, factory, copy and insert methods use.
        infoMap.put(RealmChatUser.class, n2.F0());
        infoMap.put(RealmMessage.class, p2.F0());
        infoMap.put(RealmMission.class, f3.F0());
        infoMap.put(RealmNotification.class, j3.F0());
        infoMap.put(RealmSquadMembers.class, d4.F0());
        infoMap.put(RealmUser.class, j4.F0());
        infoMap.put(RealmFacebookFriend.class, z3.F0());
        infoMap.put(RealmSquad.class, f4.F0());
        infoMap.put(RealmBattle.class, v2.F0());
        infoMap.put(RealmBattleResult.class, x2.F0());
        infoMap.put(RealmEnhancement.class, p3.F0());
        infoMap.put(RealmRun.class, x3.F0());
        infoMap.put(RealmRunAchievement.class, r3.F0());
        infoMap.put(RealmRunLocation.class, t3.F0());
        infoMap.put(RealmChatUserProfile.class, l2.F0());
        infoMap.put(RealmChatSquad.class, j2.F0());
        infoMap.put(RealmChat.class, h2.F0());
        infoMap.put(RealmMissionResults.class, h3.F0());
        infoMap.put(RealmMissionProgressMember.class, d3.F0());
        infoMap.put(RealmMedalAmount.class, b4.F0());
        infoMap.put(RealmUserProfile.class, h4.F0());
        infoMap.put(RealmQuiz.class, l3.F0());
        infoMap.put(RealmQuizRunner.class, n3.F0());
        infoMap.put(RealmLocalSteps.class, b3.F0());
        infoMap.put(RealmLocalDailySteps.class, z2.F0());
        infoMap.put(RealmSocialWallPost.class, l4.F0());
        infoMap.put(RealmSocialWallTeamPost.class, n4.F0());
        infoMap.put(RealmRunProfile.class, v3.F0());
        infoMap.put(RealmCompany.class, r2.F0());
        infoMap.put(RealmSponsorRankings.class, t2.F0());
        // Because the map is new per call, changes a caller makes to it do not reach MODEL_CLASSES
        // or later calls.
        return infoMap;
    }

    /**
     * Returns the stored name for a model class as a string literal, for example "RealmRun" for
     * RealmRun.class. Each literal currently equals the class's simple name, but since it is a
     * literal, renaming a Java class leaves the returned name unchanged until the literal is
     * edited too.
     */
    @Override
    public String b(Class<? extends d0> clazz) {
        // This call comes before the equals chain, so anything it throws takes precedence over the
        // unknown-class throw at the end.
        io.realm.internal.o.c(clazz);

        // Matching is by exact Class.equals, so a subclass of a listed model does not match here
        // and falls through to the throw; callers must pass the model class itself.
        if (clazz.equals(RealmChatUser.class)) {
            return "RealmChatUser";
        } else if (clazz.equals(RealmMessage.class)) {
            return "RealmMessage";
        } else if (clazz.equals(RealmMission.class)) {
            return "RealmMission";
        } else if (clazz.equals(RealmNotification.class)) {
            return "RealmNotification";
        } else if (clazz.equals(RealmSquadMembers.class)) {
            return "RealmSquadMembers";
        } else if (clazz.equals(RealmUser.class)) {
            return "RealmUser";
        } else if (clazz.equals(RealmFacebookFriend.class)) {
            return "RealmFacebookFriend";
        } else if (clazz.equals(RealmSquad.class)) {
            return "RealmSquad";
        } else if (clazz.equals(RealmBattle.class)) {
            return "RealmBattle";
        } else if (clazz.equals(RealmBattleResult.class)) {
            return "RealmBattleResult";
        } else if (clazz.equals(RealmEnhancement.class)) {
            return "RealmEnhancement";
        } else if (clazz.equals(RealmRun.class)) {
            return "RealmRun";
        } else if (clazz.equals(RealmRunAchievement.class)) {
            return "RealmRunAchievement";
        } else if (clazz.equals(RealmRunLocation.class)) {
            return "RealmRunLocation";
        } else if (clazz.equals(RealmChatUserProfile.class)) {
            return "RealmChatUserProfile";
        } else if (clazz.equals(RealmChatSquad.class)) {
            return "RealmChatSquad";
        } else if (clazz.equals(RealmChat.class)) {
            return "RealmChat";
        } else if (clazz.equals(RealmMissionResults.class)) {
            return "RealmMissionResults";
        } else if (clazz.equals(RealmMissionProgressMember.class)) {
            return "RealmMissionProgressMember";
        } else if (clazz.equals(RealmMedalAmount.class)) {
            return "RealmMedalAmount";
        } else if (clazz.equals(RealmUserProfile.class)) {
            return "RealmUserProfile";
        } else if (clazz.equals(RealmQuiz.class)) {
            return "RealmQuiz";
        } else if (clazz.equals(RealmQuizRunner.class)) {
            return "RealmQuizRunner";
        } else if (clazz.equals(RealmLocalSteps.class)) {
            return "RealmLocalSteps";
        } else if (clazz.equals(RealmLocalDailySteps.class)) {
            return "RealmLocalDailySteps";
        } else if (clazz.equals(RealmSocialWallPost.class)) {
            return "RealmSocialWallPost";
        } else if (clazz.equals(RealmSocialWallTeamPost.class)) {
            return "RealmSocialWallTeamPost";
        } else if (clazz.equals(RealmRunProfile.class)) {
            return "RealmRunProfile";
        } else if (clazz.equals(RealmCompany.class)) {
            return "RealmCompany";
        } else if (clazz.equals(RealmSponsorRankings.class)) {
            return "RealmSponsorRankings";
        } else {
            // No listed class matched, so the throwable built by o.d from the class is thrown;
            // every other branch returns a literal, so the method never returns null.
            throw io.realm.internal.o.d(clazz);
        }
    }

    /**
     * Returns column information for a model class by passing the whole schema, unchanged, to the
     * paired helper's static a method, for example t3.a(schemaInfo) for RealmRunLocation; only the
     * class decides which helper is used.
     */
    @Override
    public io.realm.internal.c_2 a(Class<? extends d0> clazz, OsSchemaInfo schemaInfo) {
        io.realm.internal.o.c(clazz);

        // Each class equals only itself, so the order of these tests does not change which branch
        // runs, only how many comparisons happen first.
        if (clazz.equals(RealmChatUser.class)) {
            return n2.a(schemaInfo);
        } else if (clazz.equals(RealmMessage.class)) {
            return p2.a(schemaInfo);
        } else if (clazz.equals(RealmMission.class)) {
            return f3.a(schemaInfo);
        } else if (clazz.equals(RealmNotification.class)) {
            return j3.a(schemaInfo);
        } else if (clazz.equals(RealmSquadMembers.class)) {
            return d4.a(schemaInfo);
        } else if (clazz.equals(RealmUser.class)) {
            return j4.a(schemaInfo);
        } else if (clazz.equals(RealmFacebookFriend.class)) {
            return z3.a(schemaInfo);
        } else if (clazz.equals(RealmSquad.class)) {
            return f4.a(schemaInfo);
        } else if (clazz.equals(RealmBattle.class)) {
            return v2.a(schemaInfo);
        } else if (clazz.equals(RealmBattleResult.class)) {
            return x2.a(schemaInfo);
        } else if (clazz.equals(RealmEnhancement.class)) {
            return p3.a(schemaInfo);
        } else if (clazz.equals(RealmRun.class)) {
            return x3.a(schemaInfo);
        } else if (clazz.equals(RealmRunAchievement.class)) {
            return r3.a(schemaInfo);
        } else if (clazz.equals(RealmRunLocation.class)) {
            return t3.a(schemaInfo);
        } else if (clazz.equals(RealmChatUserProfile.class)) {
            return l2.a(schemaInfo);
        } else if (clazz.equals(RealmChatSquad.class)) {
            return j2.a(schemaInfo);
        } else if (clazz.equals(RealmChat.class)) {
            return h2.a(schemaInfo);
        } else if (clazz.equals(RealmMissionResults.class)) {
            return h3.a(schemaInfo);
        } else if (clazz.equals(RealmMissionProgressMember.class)) {
            return d3.a(schemaInfo);
        } else if (clazz.equals(RealmMedalAmount.class)) {
            return b4.a(schemaInfo);
        } else if (clazz.equals(RealmUserProfile.class)) {
            return h4.a(schemaInfo);
        } else if (clazz.equals(RealmQuiz.class)) {
            return l3.a(schemaInfo);
        } else if (clazz.equals(RealmQuizRunner.class)) {
            return n3.a(schemaInfo);
        } else if (clazz.equals(RealmLocalSteps.class)) {
            return b3.a(schemaInfo);
        } else if (clazz.equals(RealmLocalDailySteps.class)) {
            return z2.a(schemaInfo);
        } else if (clazz.equals(RealmSocialWallPost.class)) {
            return l4.a(schemaInfo);
        } else if (clazz.equals(RealmSocialWallTeamPost.class)) {
            return n4.a(schemaInfo);
        } else if (clazz.equals(RealmRunProfile.class)) {
            return v3.a(schemaInfo);
        } else if (clazz.equals(RealmCompany.class)) {
            return r2.a(schemaInfo);
        } else if (clazz.equals(RealmSponsorRankings.class)) {
            return t2.a(schemaInfo);
        } else {
            // Unlisted classes end with the same throw as in b(Class), after o.c has already run
            // on them.
            throw io.realm.internal.o.d(clazz);
        }
    }

    /**
     * Returns the shared unmodifiable set rather than a copy, so repeated calls give back the same
     * instance and no caller can alter it.
     */
    @Override
    public Set<Class<? extends d0>> b() {
        return MODEL_CLASSES;
    }

    /**
     * Creates a new, empty instance of the helper paired with clazz and returns it typed as clazz.
     * The row, column information, default-value flag and excluded field names are not passed to
     * the constructor; they go into the object context just before construction, and
     * objectContext.a() is called afterwards, so construction has to stay between those two calls.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends d0> E a(Class<E> clazz, Object baseRealm, io.realm.internal.p row, io.realm.internal.c_2 columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The context is fetched before the try, so if this call fails, the finally block that
        // calls objectContext.a() is never entered.
        final a_2.e_2 objectContext = a_2.n.get();
        try {
            // baseRealm is declared as Object and cast to a_2 here, so any other type raises
            // ClassCastException inside the try and objectContext.a() still runs. The context is
            // filled before the class is checked, so an unknown class also passes through this
            // step.
            objectContext.a((a_2) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // Here o.c runs only after the context has been set, whereas in b(Class) and the
            // column-info method it is the first statement.
            io.realm.internal.o.c(clazz);

            if (clazz.equals(RealmChatUser.class)) {
                // clazz.cast checks at run time that the new n2 is an instance of clazz and throws
                // ClassCastException otherwise; every branch below is guarded the same way.
                return clazz.cast(new n2());
            } else if (clazz.equals(RealmMessage.class)) {
                return clazz.cast(new p2());
            } else if (clazz.equals(RealmMission.class)) {
                return clazz.cast(new f3());
            } else if (clazz.equals(RealmNotification.class)) {
                return clazz.cast(new j3());
            } else if (clazz.equals(RealmSquadMembers.class)) {
                return clazz.cast(new d4());
            } else if (clazz.equals(RealmUser.class)) {
                return clazz.cast(new j4());
            } else if (clazz.equals(RealmFacebookFriend.class)) {
                return clazz.cast(new z3());
            } else if (clazz.equals(RealmSquad.class)) {
                return clazz.cast(new f4());
            } else if (clazz.equals(RealmBattle.class)) {
                return clazz.cast(new v2());
            } else if (clazz.equals(RealmBattleResult.class)) {
                return clazz.cast(new x2());
            } else if (clazz.equals(RealmEnhancement.class)) {
                return clazz.cast(new p3());
            } else if (clazz.equals(RealmRun.class)) {
                return clazz.cast(new x3());
            } else if (clazz.equals(RealmRunAchievement.class)) {
                return clazz.cast(new r3());
            } else if (clazz.equals(RealmRunLocation.class)) {
                return clazz.cast(new t3());
            } else if (clazz.equals(RealmChatUserProfile.class)) {
                return clazz.cast(new l2());
            } else if (clazz.equals(RealmChatSquad.class)) {
                return clazz.cast(new j2());
            } else if (clazz.equals(RealmChat.class)) {
                return clazz.cast(new h2());
            } else if (clazz.equals(RealmMissionResults.class)) {
                return clazz.cast(new h3());
            } else if (clazz.equals(RealmMissionProgressMember.class)) {
                return clazz.cast(new d3());
            } else if (clazz.equals(RealmMedalAmount.class)) {
                return clazz.cast(new b4());
            } else if (clazz.equals(RealmUserProfile.class)) {
                return clazz.cast(new h4());
            } else if (clazz.equals(RealmQuiz.class)) {
                return clazz.cast(new l3());
            } else if (clazz.equals(RealmQuizRunner.class)) {
                return clazz.cast(new n3());
            } else if (clazz.equals(RealmLocalSteps.class)) {
                return clazz.cast(new b3());
            } else if (clazz.equals(RealmLocalDailySteps.class)) {
                return clazz.cast(new z2());
            } else if (clazz.equals(RealmSocialWallPost.class)) {
                return clazz.cast(new l4());
            } else if (clazz.equals(RealmSocialWallTeamPost.class)) {
                return clazz.cast(new n4());
            } else if (clazz.equals(RealmRunProfile.class)) {
                return clazz.cast(new v3());
            } else if (clazz.equals(RealmCompany.class)) {
                return clazz.cast(new r2());
            } else if (clazz.equals(RealmSponsorRankings.class)) {
                return clazz.cast(new t2());
            } else {
                throw io.realm.internal.o.d(clazz);
            }
        } finally {
            // Runs on every exit from the try: after a successful return, after the unknown-class
            // throw, and after any exception from the cast, the class check or construction.
            objectContext.a();
        }
    }

    /**
     * Passes an object, together with the realm, the update flag, the cache and the flags set, to
     * the paired helper's static b method and returns that helper's result cast to E. Unlike the
     * class-based methods, this one does not call o.c first; an unmatched class goes straight to
     * the final throw.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <E extends d0> E a(w realm, E obj, boolean update, Map<d0, io.realm.internal.n> cache, Set<m> flags) {
        // Finds the model class from the instance: its superclass if it implements
        // io.realm.internal.n, otherwise its own class. An object whose class extends RealmUser
        // and implements n resolves to RealmUser, while a plain RealmUser resolves to itself. A
        // null obj throws NullPointerException here, because instanceof is false for null and
        // getClass() is then called on it. Only one level is stripped, so a class two levels below
        // a model does not match.
        Class<?> clazz = (obj instanceof io.realm.internal.n) ? obj.getClass().getSuperclass() : obj.getClass();

        if (clazz.equals(RealmChatUser.class)) {
            // The column information is fetched from realm.u() by model class and cast to the
            // helper's nested a_2 type; if the stored value is of another type, ClassCastException
            // is thrown before the helper is called.
            return (E) clazz.cast(n2.b(realm, (n2.a_2) realm.u().a(RealmChatUser.class), (RealmChatUser) obj, update, cache, flags));
        } else if (clazz.equals(RealmMessage.class)) {
            return (E) clazz.cast(p2.b(realm, (p2.a_2) realm.u().a(RealmMessage.class), (RealmMessage) obj, update, cache, flags));
        } else if (clazz.equals(RealmMission.class)) {
            return (E) clazz.cast(f3.b(realm, (f3.a_2) realm.u().a(RealmMission.class), (RealmMission) obj, update, cache, flags));
        } else if (clazz.equals(RealmNotification.class)) {
            return (E) clazz.cast(j3.b(realm, (j3.a_2) realm.u().a(RealmNotification.class), (RealmNotification) obj, update, cache, flags));
        } else if (clazz.equals(RealmSquadMembers.class)) {
            return (E) clazz.cast(d4.b(realm, (d4.a_2) realm.u().a(RealmSquadMembers.class), (RealmSquadMembers) obj, update, cache, flags));
        } else if (clazz.equals(RealmUser.class)) {
            return (E) clazz.cast(j4.b(realm, (j4.a_2) realm.u().a(RealmUser.class), (RealmUser) obj, update, cache, flags));
        } else if (clazz.equals(RealmFacebookFriend.class)) {
            return (E) clazz.cast(z3.b(realm, (z3.a_2) realm.u().a(RealmFacebookFriend.class), (RealmFacebookFriend) obj, update, cache, flags));
        } else if (clazz.equals(RealmSquad.class)) {
            return (E) clazz.cast(f4.b(realm, (f4.a_2) realm.u().a(RealmSquad.class), (RealmSquad) obj, update, cache, flags));
        } else if (clazz.equals(RealmBattle.class)) {
            return (E) clazz.cast(v2.b(realm, (v2.a_2) realm.u().a(RealmBattle.class), (RealmBattle) obj, update, cache, flags));
        } else if (clazz.equals(RealmBattleResult.class)) {
            return (E) clazz.cast(x2.b(realm, (x2.a_2) realm.u().a(RealmBattleResult.class), (RealmBattleResult) obj, update, cache, flags));
        } else if (clazz.equals(RealmEnhancement.class)) {
            return (E) clazz.cast(p3.b(realm, (p3.a_2) realm.u().a(RealmEnhancement.class), (RealmEnhancement) obj, update, cache, flags));
        } else if (clazz.equals(RealmRun.class)) {
            return (E) clazz.cast(x3.b(realm, (x3.a_2) realm.u().a(RealmRun.class), (RealmRun) obj, update, cache, flags));
        } else if (clazz.equals(RealmRunAchievement.class)) {
            return (E) clazz.cast(r3.b(realm, (r3.a_2) realm.u().a(RealmRunAchievement.class), (RealmRunAchievement) obj, update, cache, flags));
        } else if (clazz.equals(RealmRunLocation.class)) {
            return (E) clazz.cast(t3.b(realm, (t3.a_2) realm.u().a(RealmRunLocation.class), (RealmRunLocation) obj, update, cache, flags));
        } else if (clazz.equals(RealmChatUserProfile.class)) {
            return (E) clazz.cast(l2.b(realm, (l2.a_2) realm.u().a(RealmChatUserProfile.class), (RealmChatUserProfile) obj, update, cache, flags));
        } else if (clazz.equals(RealmChatSquad.class)) {
            return (E) clazz.cast(j2.b(realm, (j2.a_2) realm.u().a(RealmChatSquad.class), (RealmChatSquad) obj, update, cache, flags));
        } else if (clazz.equals(RealmChat.class)) {
            return (E) clazz.cast(h2.b(realm, (h2.a_2) realm.u().a(RealmChat.class), (RealmChat) obj, update, cache, flags));
        } else if (clazz.equals(RealmMissionResults.class)) {
            return (E) clazz.cast(h3.b(realm, (h3.a_2) realm.u().a(RealmMissionResults.class), (RealmMissionResults) obj, update, cache, flags));
        } else if (clazz.equals(RealmMissionProgressMember.class)) {
            return (E) clazz.cast(d3.b(realm, (d3.a_2) realm.u().a(RealmMissionProgressMember.class), (RealmMissionProgressMember) obj, update, cache, flags));
        } else if (clazz.equals(RealmMedalAmount.class)) {
            return (E) clazz.cast(b4.b(realm, (b4.a_2) realm.u().a(RealmMedalAmount.class), (RealmMedalAmount) obj, update, cache, flags));
        } else if (clazz.equals(RealmUserProfile.class)) {
            return (E) clazz.cast(h4.b(realm, (h4.a_2) realm.u().a(RealmUserProfile.class), (RealmUserProfile) obj, update, cache, flags));
        } else if (clazz.equals(RealmQuiz.class)) {
            return (E) clazz.cast(l3.b(realm, (l3.a_2) realm.u().a(RealmQuiz.class), (RealmQuiz) obj, update, cache, flags));
        } else if (clazz.equals(RealmQuizRunner.class)) {
            return (E) clazz.cast(n3.b(realm, (n3.a_2) realm.u().a(RealmQuizRunner.class), (RealmQuizRunner) obj, update, cache, flags));
        } else if (clazz.equals(RealmLocalSteps.class)) {
            return (E) clazz.cast(b3.b(realm, (b3.a_2) realm.u().a(RealmLocalSteps.class), (RealmLocalSteps) obj, update, cache, flags));
        } else if (clazz.equals(RealmLocalDailySteps.class)) {
            return (E) clazz.cast(z2.b(realm, (z2.a_2) realm.u().a(RealmLocalDailySteps.class), (RealmLocalDailySteps) obj, update, cache, flags));
        } else if (clazz.equals(RealmSocialWallPost.class)) {
            return (E) clazz.cast(l4.b(realm, (l4.a_2) realm.u().a(RealmSocialWallPost.class), (RealmSocialWallPost) obj, update, cache, flags));
        } else if (clazz.equals(RealmSocialWallTeamPost.class)) {
            return (E) clazz.cast(n4.b(realm, (n4.a_2) realm.u().a(RealmSocialWallTeamPost.class), (RealmSocialWallTeamPost) obj, update, cache, flags));
        } else if (clazz.equals(RealmRunProfile.class)) {
            return (E) clazz.cast(v3.b(realm, (v3.a_2) realm.u().a(RealmRunProfile.class), (RealmRunProfile) obj, update, cache, flags));
        } else if (clazz.equals(RealmCompany.class)) {
            return (E) clazz.cast(r2.b(realm, (r2.a_2) realm.u().a(RealmCompany.class), (RealmCompany) obj, update, cache, flags));
        } else if (clazz.equals(RealmSponsorRankings.class)) {
            return (E) clazz.cast(t2.b(realm, (t2.a_2) realm.u().a(RealmSponsorRankings.class), (RealmSponsorRankings) obj, update, cache, flags));
        } else {
            // Reached when the resolved class is none of the thirty models, including when the
            // model is only a more distant ancestor.
            throw io.realm.internal.o.d(clazz);
        }
    }

    /**
     * Passes one object to the paired helper along with a map from objects to long values and
     * returns nothing. The same cache map is handed through unchanged, so a caller that reuses it
     * across calls shares its entries between them.
     */
    @Override
    public void a(w realm, d0 object, Map<d0, Long> cache) {
        // Same class resolution as the copy method above: the superclass is used only when the
        // object implements io.realm.internal.n, and a null object throws NullPointerException
        // here.
        Class<?> clazz = (object instanceof io.realm.internal.n) ? object.getClass().getSuperclass() : object.getClass();

        if (clazz.equals(RealmChatUser.class)) {
            // This calls the helper's three-argument static a(realm, object, cache), a different
            // overload from the a(schemaInfo) used for column information.
            n2.a(realm, (RealmChatUser) object, cache);
        } else if (clazz.equals(RealmMessage.class)) {
            p2.a(realm, (RealmMessage) object, cache);
        } else if (clazz.equals(RealmMission.class)) {
            f3.a(realm, (RealmMission) object, cache);
        } else if (clazz.equals(RealmNotification.class)) {
            j3.a(realm, (RealmNotification) object, cache);
        } else if (clazz.equals(RealmSquadMembers.class)) {
            d4.a(realm, (RealmSquadMembers) object, cache);
        } else if (clazz.equals(RealmUser.class)) {
            j4.a(realm, (RealmUser) object, cache);
        } else if (clazz.equals(RealmFacebookFriend.class)) {
            z3.a(realm, (RealmFacebookFriend) object, cache);
        } else if (clazz.equals(RealmSquad.class)) {
            f4.a(realm, (RealmSquad) object, cache);
        } else if (clazz.equals(RealmBattle.class)) {
            v2.a(realm, (RealmBattle) object, cache);
        } else if (clazz.equals(RealmBattleResult.class)) {
            x2.a(realm, (RealmBattleResult) object, cache);
        } else if (clazz.equals(RealmEnhancement.class)) {
            p3.a(realm, (RealmEnhancement) object, cache);
        } else if (clazz.equals(RealmRun.class)) {
            x3.a(realm, (RealmRun) object, cache);
        } else if (clazz.equals(RealmRunAchievement.class)) {
            r3.a(realm, (RealmRunAchievement) object, cache);
        } else if (clazz.equals(RealmRunLocation.class)) {
            t3.a(realm, (RealmRunLocation) object, cache);
        } else if (clazz.equals(RealmChatUserProfile.class)) {
            l2.a(realm, (RealmChatUserProfile) object, cache);
        } else if (clazz.equals(RealmChatSquad.class)) {
            j2.a(realm, (RealmChatSquad) object, cache);
        } else if (clazz.equals(RealmChat.class)) {
            h2.a(realm, (RealmChat) object, cache);
        } else if (clazz.equals(RealmMissionResults.class)) {
            h3.a(realm, (RealmMissionResults) object, cache);
        } else if (clazz.equals(RealmMissionProgressMember.class)) {
            d3.a(realm, (RealmMissionProgressMember) object, cache);
        } else if (clazz.equals(RealmMedalAmount.class)) {
            b4.a(realm, (RealmMedalAmount) object, cache);
        } else if (clazz.equals(RealmUserProfile.class)) {
            h4.a(realm, (RealmUserProfile) object, cache);
        } else if (clazz.equals(RealmQuiz.class)) {
            l3.a(realm, (RealmQuiz) object, cache);
        } else if (clazz.equals(RealmQuizRunner.class)) {
            n3.a(realm, (RealmQuizRunner) object, cache);
        } else if (clazz.equals(RealmLocalSteps.class)) {
            b3.a(realm, (RealmLocalSteps) object, cache);
        } else if (clazz.equals(RealmLocalDailySteps.class)) {
            z2.a(realm, (RealmLocalDailySteps) object, cache);
        } else if (clazz.equals(RealmSocialWallPost.class)) {
            l4.a(realm, (RealmSocialWallPost) object, cache);
        } else if (clazz.equals(RealmSocialWallTeamPost.class)) {
            n4.a(realm, (RealmSocialWallTeamPost) object, cache);
        } else if (clazz.equals(RealmRunProfile.class)) {
            v3.a(realm, (RealmRunProfile) object, cache);
        } else if (clazz.equals(RealmCompany.class)) {
            r2.a(realm, (RealmCompany) object, cache);
        } else if (clazz.equals(RealmSponsorRankings.class)) {
            t2.a(realm, (RealmSponsorRankings) object, cache);
        } else {
            // No model matched; as in the copy method, o.c is not called before this throw.
            throw io.realm.internal.o.d(clazz);
        }
    }


    /**
     * Always returns true; the value is a constant and does not depend on the model list.
     */
    @Override
    public boolean c() {
        return true;
    }
}
