/*
 * Maps missions between the app's Mission model and a Realm-stored RealmMission keyed by
 * mission_id. createFromMission copies the scalar fields and converts the template, image,
 * translation lists and progress members through their Companion factories with the same Realm. It
 * then writes the result with insertOrUpdate. transformToMission walks the same fields back into a
 * new Mission. The two converters are not exact inverses: userId and challengeId are only written
 * on the way in, and nullable numbers come back as their primitive defaults.
 */
package co.seldarel.squadr.realmmodels.missions;

import co.seldarel.squadr.data.models.Translation;
import co.seldarel.squadr.data.realmmodels.RealmImageInfo;
import co.seldarel.squadr.data.realmmodels.RealmTranslation;
import co.seldarel.squadr.data.realmmodels.missiontemplate.RealmMissionTemplate;
import co.seldarel.squadr.models.missions.Mission;
import co.seldarel.squadr.models.missions.MissionProgressMember;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RealmMission extends RealmObject {

	/**
	 * mission_id is the primary key, so an insertOrUpdate with an id already stored replaces that
	 * row's fields, whatever userId or challengeId the earlier write carried.
	 */
	@PrimaryKey
	private String mission_id;
	private Date date_joined;
	private Date start_date;
	private Date end_date;
	private int reward;
	private int reward_gained;
	private int progress;
	private boolean has_subscribed;
	private String name;
	private String desc;
	private String value_label;
	private String progress_label;
	private RealmImageInfo image;
	private RealmList<RealmTranslation> extraBonus;
	private RealmList<RealmTranslation> winMsg;
	private RealmList<RealmTranslation> loseMsg;
	private RealmMissionTemplate missionTemplate;
	private RealmList<RealmMissionProgressMember> progressDetails;
	/**
	 * These two fields are package-private and have no accessors. They are set only inside
	 * createFromMission and never read back by transformToMission, so a Mission rebuilt from
	 * storage carries no user or challenge link.
	 */
	String userId;
	String challengeId;

	/**
	 * Realm needs a public no-argument constructor. The key field starts as a non-null string, so
	 * an object built here has a key before setMission_id overwrites it.
	 */
	public RealmMission() {

		mission_id = "";
	}

	/**
	 * Builds the stored object from a Mission, converting the template, image, translations and
	 * progress members through their own factories with the same realm. Nested objects are built
	 * before realm.insertOrUpdate is called on the parent.
	 */
	public static RealmMission createFromMission(Realm realm, String userId, String challengeId, Mission mission) {
		// The insertOrUpdate at the end must run inside a Realm write transaction opened by the
		// caller. This new instance is unmanaged, so it can be filled field by field before that
		// write.
		RealmMission realmMission = new RealmMission();
		realmMission.setMission_id(mission.getMissionId());
		realmMission.userId = userId;
		realmMission.challengeId = challengeId;
		realmMission.setDate_joined(mission.getDateJoined());
		realmMission.setStart_date(mission.getStartDate());
		realmMission.setEnd_date(mission.getEndDate());
		// Boxed values from Mission are copied only when non-null, and a null leaves the primitive
		// at 0 or false. Example: reward null and progress 40 store reward 0 and progress 40.
		if(mission.getReward() != null) realmMission.setReward(mission.getReward());
		if(mission.getRewardGained() != null) realmMission.setReward_gained(mission.getRewardGained());
		if(mission.getProgress() != null) realmMission.setProgress(mission.getProgress());
		if(mission.getHasSubscribed() != null) realmMission.setHas_subscribed(mission.getHasSubscribed());

		realmMission.setName(mission.getName());
		realmMission.setDesc(mission.getDesc());
		realmMission.setValue_label(mission.getValueLabel());
		realmMission.setProgress_label(mission.getProgressLabel());

		// The template is converted only when present; otherwise missionTemplate stays null.
		if(mission.getMissionTemplate() != null) realmMission.setMissionTemplate(RealmMissionTemplate.Companion.fromMissionTemplate(realm, mission.getMissionTemplate()));

		// The image is passed without a null check, so RealmImageInfo's factory decides what a
		// null image becomes.
		realmMission.setImage(RealmImageInfo.Companion.createFromImageInfo(realm, mission.getImage()));

		// Each translation list is rebuilt element by element in source order. A null source list
		// leaves the field unset, while an empty one stores an empty RealmList.
		if(mission.getExtraBonus() != null) {
			RealmList<RealmTranslation> extraBonusList = new RealmList<>();
			for(Translation extraBonus : mission.getExtraBonus()) {
				extraBonusList.add(RealmTranslation.Companion.createFromTranslation(realm, extraBonus));
			}
			realmMission.setExtraBonus(extraBonusList);
		}

		if(mission.getWinMsg() != null) {
			RealmList<RealmTranslation> winMsgList = new RealmList<>();
			for(Translation winMsg : mission.getWinMsg()) {
				winMsgList.add(RealmTranslation.Companion.createFromTranslation(realm, winMsg));
			}
			realmMission.setWinMsg(winMsgList);
		}
		if(mission.getLoseMsg() != null) {
			RealmList<RealmTranslation> loseMsgList = new RealmList<>();
			for(Translation loseMsg : mission.getLoseMsg()) {
				loseMsgList.add(RealmTranslation.Companion.createFromTranslation(realm, loseMsg));
			}
			realmMission.setLoseMsg(loseMsgList);
		}

		// Progress members follow the same pattern, each converted by RealmMissionProgressMember's
		// factory with the same Realm.
		if(mission.getProgressDetails() != null) {
			RealmList<RealmMissionProgressMember> progressDetailsList = new RealmList<>();
			for(MissionProgressMember progressDetail : mission.getProgressDetails()) {
				progressDetailsList.add(RealmMissionProgressMember.Companion.createFromMissionProgressMember(realm, progressDetail));
			}
			realmMission.setProgressDetails(progressDetailsList);
		}

		// Runs only after every field and nested object is set. The method returns realmMission
		// itself, not any result of realm.insertOrUpdate.
		realm.insertOrUpdate(realmMission);
		return realmMission;
	}

	/**
	 * Builds a new Mission from a stored object and reads every scalar unconditionally. Because
	 * the primitives cannot be null, a reward that was never stored comes back as 0 rather than
	 * null, so the example above round-trips to reward 0 and progress 40.
	 */
	public static Mission transformToMission(RealmMission realmMission) {
		Mission mission = new Mission();
		mission.setMissionId(realmMission.getMission_id());
		mission.setDateJoined(realmMission.getDate_joined());
		mission.setStartDate(realmMission.getStart_date());
		mission.setEndDate(realmMission.getEnd_date());
		mission.setReward(realmMission.getReward());
		mission.setRewardGained(realmMission.getReward_gained());
		mission.setProgress(realmMission.getProgress());
		mission.setHasSubscribed(realmMission.isHas_subscribed());

		mission.setName(realmMission.getName());
		mission.setDesc(realmMission.getDesc());
		mission.setValueLabel(realmMission.getValue_label());
		mission.setProgressLabel(realmMission.getProgress_label());

		// The template and lists are converted only when non-null, mirroring createFromMission, so
		// a null in storage stays null on the Mission.
		if(realmMission.getMissionTemplate() != null) mission.setMissionTemplate(RealmMissionTemplate.Companion.toMissionTemplate(realmMission.getMissionTemplate()));

		// The image goes to transformToImageInfo without a null check, matching how it was stored.
		mission.setImage(RealmImageInfo.Companion.transformToImageInfo(realmMission.getImage()));

		if(realmMission.getExtraBonus() != null) {
			List<Translation> extraBonusList = new ArrayList<>();
			for(RealmTranslation extraBonus : realmMission.getExtraBonus()) {
				extraBonusList.add(RealmTranslation.Companion.transformToTranslation(extraBonus));
			}
			mission.setExtraBonus(extraBonusList);
		}

		if(realmMission.getWinMsg() != null) {
			List<Translation> winMsgList = new ArrayList<>();
			for(RealmTranslation winMsg : realmMission.getWinMsg()) {
				winMsgList.add(RealmTranslation.Companion.transformToTranslation(winMsg));
			}
			mission.setWinMsg(winMsgList);
		}

		if(realmMission.getLoseMsg() != null) {
			// This follows the same per-element rebuild as the other lists, and order is kept
			// because the stored list is walked from first to last.
			List<Translation> loseMgList = new ArrayList<>();
			for(RealmTranslation loseMsg : realmMission.getLoseMsg()) {
				loseMgList.add(RealmTranslation.Companion.transformToTranslation(loseMsg));
			}
			mission.setLoseMsg(loseMgList);
		}

		if(realmMission.getProgressDetails() != null) {
			List<MissionProgressMember> progressDetailsList = new ArrayList<>();
			for(RealmMissionProgressMember progressDetail : realmMission.getProgressDetails()) {
				progressDetailsList.add(RealmMissionProgressMember.Companion.transformToMissionProgressMember(progressDetail));
			}
			mission.setProgressDetails(progressDetailsList);
		}

		return mission;
	}

	public Date getDate_joined() {
		return date_joined;
	}

	public void setDate_joined(Date date_joined) {
		this.date_joined = date_joined;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public Date getEnd_date() {
		return end_date;
	}

	public void setEnd_date(Date end_date) {
		this.end_date = end_date;
	}

	public RealmList<RealmTranslation> getExtraBonus() {
		return extraBonus;
	}

	public void setExtraBonus(RealmList<RealmTranslation> extraBonus) {
		this.extraBonus = extraBonus;
	}

	public RealmImageInfo getImage() {
		return image;
	}

	public void setImage(RealmImageInfo image) {
		this.image = image;
	}

	public RealmList<RealmTranslation> getLoseMsg() {
		return loseMsg;
	}

	public void setLoseMsg(RealmList<RealmTranslation> loseMsg) {
		this.loseMsg = loseMsg;
	}

	public RealmMissionTemplate getMissionTemplate() {
		return missionTemplate;
	}

	public void setMissionTemplate(RealmMissionTemplate missionTemplate) {
		this.missionTemplate = missionTemplate;
	}

	public String getMission_id() {
		return mission_id;
	}

	public void setMission_id(String mission_id) {
		this.mission_id = mission_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Returns a primitive, so callers cannot tell a stored 0 from a progress that was null in the
	 * source Mission.
	 */
	public int getProgress() {
		return progress;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}

	public RealmList<RealmMissionProgressMember> getProgressDetails() {
		return progressDetails;
	}

	public void setProgressDetails(RealmList<RealmMissionProgressMember> progressDetails) {
		this.progressDetails = progressDetails;
	}

	public String getProgress_label() {
		return progress_label;
	}

	public void setProgress_label(String progress_label) {
		this.progress_label = progress_label;
	}

	public int getReward() {
		return reward;
	}

	public void setReward(int reward) {
		this.reward = reward;
	}

	public int getReward_gained() {
		return reward_gained;
	}

	public void setReward_gained(int reward_gained) {
		this.reward_gained = reward_gained;
	}

	public Date getStart_date() {
		return start_date;
	}

	public void setStart_date(Date start_date) {
		this.start_date = start_date;
	}

	public String getValue_label() {
		return value_label;
	}

	public void setValue_label(String value_label) {
		this.value_label = value_label;
	}

	public RealmList<RealmTranslation> getWinMsg() {
		return winMsg;
	}

	public void setWinMsg(RealmList<RealmTranslation> winMsg) {
		this.winMsg = winMsg;
	}

	/**
	 * Likewise, false here may mean the source Mission had no subscription value at all.
	 */
	public boolean isHas_subscribed() {
		return has_subscribed;
	}

	public void setHas_subscribed(boolean has_subscribed) {
		this.has_subscribed = has_subscribed;
	}
}
