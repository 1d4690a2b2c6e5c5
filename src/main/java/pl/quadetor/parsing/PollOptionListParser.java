/*
 * Declares conversion of a JSON array of poll options into PollOption objects.
 */
package pl.quadetor.parsing;

import com.google.gson.JsonArray;

import java.util.List;

import pl.quadetor.model.poll.PollOption;

public interface PollOptionListParser {
  List<PollOption> parsePollOptions(JsonArray optionsArray);
}
