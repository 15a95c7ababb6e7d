/*
 * Part of the stand-in server (see StubServer): one page of a list, by start index and page size.
 */
package mobi.zendetro.cmas.stub;

import java.util.List;

class StubPage {

	static <T> List<T> of(List<T> all, Integer startIndex, Integer pageSize, int defaultSize) {
		int from = Math.min(startIndex == null ? 0 : Math.max(0, startIndex), all.size());
		int to = Math.min(from + (pageSize == null ? defaultSize : pageSize), all.size());
		return all.subList(from, to);
	}
}
