package com.valtetor.conveniencemedical;

/**
 * The server environment the app runs against (manifest meta-data APP_ENVIRONMENT).
 */
public enum Environment {
	RELEASE,
	TESTING,
	DEVELOP
}
