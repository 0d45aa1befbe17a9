-- Configuration of the app's XMPP server (Debian's prosody): the messages pushed to the 消息 tab
-- and the single-login check. backend.XmppNotices runs
--   prosody --config stubs/xmpp/prosody.cfg.lua -F
-- in the foreground with XMPP_HOST (the host of the app's server address), XMPP_PORT (the port
-- XmppConnection reads) and XMPP_DATA (its folder under target/) in the environment, and creates
-- the accounts with prosodyctl under the same configuration.

run_as_root = true -- prosodyctl keeps the caller's user, who owns the data folder
data_path = ENV_XMPP_DATA
certificates = ENV_XMPP_DATA -- none: the connections stay plain on this machine
log = { info = ENV_XMPP_DATA .. "/prosody.log" }

interfaces = { "127.0.0.1" }
c2s_ports = { tonumber(ENV_XMPP_PORT) }
modules_enabled = { "roster"; "saslauth"; "disco"; "vcard"; "ping" }
modules_disabled = { "s2s"; "s2s_auth_certs" } -- no other server joins this one

-- The server has no certificate, and Smack 3.2.1 logs in with PLAIN.
c2s_require_encryption = false
allow_unencrypted_plain_auth = true
authentication = "internal_hashed"
storage = "internal"

VirtualHost (ENV_XMPP_HOST)
