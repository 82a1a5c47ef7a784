/*
 * Holds one parsed JSON reply: the google-http-client parser fills each @Key field from the key of
 * the same name and keeps unknown keys in the GenericJson map.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

import java.util.List;

/**
 * A resource model class containing system messages.
 */
@SuppressWarnings("javadoc")
public final class SystemMessagesResponse extends GenericJson {

  @Key
  private List<Message> messages;

  @Key
  private SystemMessage message;

  @Key
  private JsonMap unreadConversationsByType;

  @Key
  private TutorialData tutorial;

  @Key
  private PVETutorialData pveTutorial;

  @Key
  private VillageTutorialData villageTutorial;

  @Key
  private ResourcesResponse resources;

  @Key
  private VillageBoosterResponse villageBooster;

  @Key
  private List<AccountBuildingResponse> buildings;

  @Key
  private List<String> unlockedAchievements;

  /**
   * Only the message list has a getter; the other fields can be read with GenericJson's get by
   * their JSON key name.
   */
  public List<Message> getMessages() {
    return messages;
  }

  /**
   * Narrows the return type so calls can be chained.
   */
  @Override
  public SystemMessagesResponse set(String fieldName, Object value) {
    return (SystemMessagesResponse) super.set(fieldName, value);
  }

  @Override
  public SystemMessagesResponse clone() {
    return (SystemMessagesResponse) super.clone();
  }

}
