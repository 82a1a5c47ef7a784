package org.pelrirel.api.seasons.model;

import java.util.List;

/**
 * Model definition for AllianceNotificationMessagesResponse.
 *
 * <p> This is the Java data model class that specifies how to parse/serialize into JSON.
 * </p>
 */
@SuppressWarnings("javadoc")
public final class AllianceNotificationMessagesResponse extends com.google.api.client.json.GenericJson {

  /**
   * The static block preloads field metadata for the list elements.
   */
  @com.google.api.client.util.Key
  private List<AccountBuildingResponse> buildings;
  static {
    // Preloads class info for the list element type.
    com.google.api.client.util.ClassInfo.of(AccountBuildingResponse.class);
  }

  @com.google.api.client.util.Key
  private SystemMessage message;


  /**
   * Get method for variable messages.
   * @return the variable value
   */
  public List<Message> getMessages() {
    return messages;
  }

  @com.google.api.client.util.Key
  private List<Message> messages;

  @com.google.api.client.util.Key
  private PVETutorialData pveTutorial;


  @com.google.api.client.util.Key
  private ResourcesResponse resources;

  @com.google.api.client.util.Key
  private TutorialData tutorial;

  /**
   * Elements are plain JSON strings.
   */
  @com.google.api.client.util.Key
  private List<String> unlockedAchievements;

  /**
   * The declared type JsonMap decides how this nested object is parsed.
   */
  @com.google.api.client.util.Key
  private JsonMap unreadConversationsByType;

  @com.google.api.client.util.Key
  private VillageBoosterResponse villageBooster;

  @com.google.api.client.util.Key
  private VillageTutorialData villageTutorial;

  /**
   * Unknown keys passed to set() are kept in the generic map and written out again when
   * serialized.
   */
  @Override
  public AllianceNotificationMessagesResponse set(String key, Object value) {
    return (AllianceNotificationMessagesResponse)super.set(key, value);
  }

  @Override
  public AllianceNotificationMessagesResponse clone() {
    return (AllianceNotificationMessagesResponse)super.clone();
  }

}
