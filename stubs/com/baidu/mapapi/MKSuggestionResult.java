// Stand-in for the Baidu map SDK: the answer of a suggestion search (MKSearch.suggestionSearch).
package com.baidu.mapapi;

import java.util.ArrayList;
import java.util.List;

public class MKSuggestionResult
{

    final List<MKSuggestionInfo> suggestions = new ArrayList<MKSuggestionInfo>();

    public int getSuggestionNum()
    {
        return suggestions.size();
    }

    public MKSuggestionInfo getSuggestion(int index)
    {
        return suggestions.get(index);
    }

}
