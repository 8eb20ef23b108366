// Stand-in for Play Games' annotated result (no games server here): the loaded data, always fresh.
package com.google.android.gms.games;

public class AnnotatedData<T> {
	private final T data;

	AnnotatedData(T data) {
		this.data = data;
	}

	public T get() {
		return data;
	}
}
