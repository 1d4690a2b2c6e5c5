/*
 * Maps a JSON array of poll options, element by element and in the same order, to PollOption
 * objects built from each entry's id, text and active flag.
 */
package pl.quadetor.parsing;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import pl.quadetor.backend.mappers.JsonStrictParser;
import pl.quadetor.model.poll.PollOption;

public class PollOptionParser implements PollOptionListParser {
  private JsonStrictParser parser = new JsonStrictParser();

  @Override
  public List<PollOption> parsePollOptions(JsonArray jsonArray) {
    List<PollOption> options = new ArrayList<>();

    // Each element must be a JSON object; Gson's getAsJsonObject throws for anything else, which
    // aborts the whole parse.
    for (JsonElement element : jsonArray) {
      PollOption option = parsePollOption(element.getAsJsonObject());
      options.add(option);
    }

    return options;
  }

  private PollOption parsePollOption(JsonObject jsonOption) {
    String id = parser.getRequiredString(jsonOption, "id");
    String text = parser.getRequiredString(jsonOption, "text");
    boolean active = parser.getFlag(jsonOption, "active");

    return new PollOption(id, text, active);
  }
}
