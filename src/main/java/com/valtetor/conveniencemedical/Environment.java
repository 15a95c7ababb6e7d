package com.valtetor.conveniencemedical;

public enum Environment {
	RELEASE,
	TESTING,
	DEVELOP;
}
