/*
 * Ties CoreBaseDAO to RelPessoaContato and adds queries for contact relationships, their
 * scheduling logs and service tickets. Every method takes the session from CoreBdUtil. Each builds
 * either a Criteria or an HQL string, adding optional clauses and binding only the named
 * parameters those clauses introduce. Several HQL queries return one Map per row, keyed by the
 * select aliases, instead of entities. findProximoNrProtocolo runs native SQL to advance a
 * database generator and return the next protocol number.
 */
package selverio.dao.impl;

import java.math.BigInteger;
import java.util.Date;
import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.ClassificacaoMarketing;
import selverio.model.vo.LocalTicketAtendTouch;
import selverio.model.vo.RelPessoaContato;
import selverio.model.vo.RelPessoaContatoLog;
import selverio.model.vo.TicketAtendTouch;
import selverio.model.vo.Usuario;
import selverio.model.vo.VersaoMentor;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.Disjunction;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.sql.JoinType;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class DAORelPessoaContato extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return RelPessoaContato.class;
	}
	
	/**
	 * Lists open scheduling logs (finalizado 0 or null) with their relationship, client and user
	 * names. A tipoPesq of 0 matches the relationship's usuarioResponsavel. Any other value
	 * matches the log's usuarioAgendamento, or logs with none. tipoPesq is unboxed for the
	 * comparison, so a null value throws NullPointerException.
	 */
	public Object findRelacionadosAbertos(Date dataIn, Date dataFim, ClassificacaoMarketing cl, Usuario u, Short tipoPesq){
		Session s = CoreBdUtil.getInstance().getSession();
		String qu = "";
		if(tipoPesq == 0){
			qu = "select r.nrProtocolo as NR_PROTOCOLO, p.descricao as PROCEDENCIA, r.prioridade as PRIORIDADE, v.descricao as VERSAO, pesCad.nome as USUARIO_RELACIONAMENTO,"
					+"l.dataAgendamento as DATA_AGENDAMENTO, pesAgend.nome as USUARIO_AGEND, pes.nome as CLIENTE, r.identificador as ID_RELACIONAMENTO, r.dataPrevFinalizacao as DATA_PREV_FINALIZACAO, r.assunto as ASSUNTO "
					+ " from RelPessoaContatoLog l "
					+ " inner join l.relPessoaContato r "
					+ "inner join r.procedenciaSolicitacaoContato p "
					+ "inner join r.usuario uCad "
					+ "inner join uCad.pessoa pesCad "
					+ " inner join l.usuario uAgend "
					+ "inner join uAgend.pessoa pesAgend "
					+ " inner join r.clienteContSistemas c "
					+ "inner join c.tomadorPrestadorRps t "
					+ "inner join t.pessoa pes "
					+ "left join r.versaoSerDisponibilizada v "
					+ " where (l.finalizado = 0 "
					+ " or l.finalizado is null) and (r.usuarioResponsavel = :usuario ) ";
		}else{
			qu = "select r.nrProtocolo as NR_PROTOCOLO, p.descricao as PROCEDENCIA, r.prioridade as PRIORIDADE, v.descricao as VERSAO, pesCad.nome as USUARIO_RELACIONAMENTO,"
                    +"l.dataAgendamento as DATA_AGENDAMENTO, pesAgend.nome as USUARIO_AGEND, pes.nome as CLIENTE, r.identificador as ID_RELACIONAMENTO, r.dataPrevFinalizacao as DATA_PREV_FINALIZACAO, r.assunto as ASSUNTO "
                    + " from RelPessoaContatoLog l "
                    + " inner join l.relPessoaContato r "
                    + "inner join r.procedenciaSolicitacaoContato p "
                    + "inner join r.usuario uCad "
                    + "inner join uCad.pessoa pesCad "
                    + " inner join l.usuario uAgend "
                    + "inner join uAgend.pessoa pesAgend "
                    + " inner join r.clienteContSistemas c "
                    + "inner join c.tomadorPrestadorRps t "
                    + "inner join t.pessoa pes "
                    + "left join r.versaoSerDisponibilizada v "
                    + " where (l.finalizado = 0 "
                    + " or l.finalizado is null) and (l.usuarioAgendamento = :usuario or l.usuarioAgendamento is null) ";
		}
		
		// The date clause is added only when both dates are present, and its parameters are bound
		// under the same condition, so the query text and the bindings always agree.
		if(dataIn != null && dataFim != null){
			qu+=" and l.dataAgendamento between :dataIn and :dataFim ";
		}
		Query q = s.createQuery(qu);
		if(dataIn != null && dataFim != null){
			q.setDate("dataIn", dataIn);
			q.setDate("dataFim", dataFim);
		}
		q.setEntity("usuario", u);
		// Each row becomes a Map keyed by the select aliases, for example "CLIENTE" or
		// "ID_RELACIONAMENTO".
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		
		return q.list();
	}
	
	/**
	 * Returns finalized relationships released in version v whose procedência tipoProcedencia is 5
	 * or 6. v is dereferenced, so it must not be null.
	 */
	public Object findRelacionadosVersao(VersaoMentor v){
		Criteria criteria = CoreBdUtil.getInstance().getSession().createCriteria(RelPessoaContato.class);
		criteria.createAlias("versaoSerDisponibilizada", "versao");
		criteria.createAlias("procedenciaSolicitacaoContato", "proc");
		criteria.add(Restrictions.eq("versao.identificador", v.getIdentificador()));
		criteria.add(Restrictions.eq("finalizado", (short) 1));
		Disjunction dis = Restrictions.or();
		dis.add(Restrictions.eq("proc.tipoProcedencia", (short) 6));
		dis.add(Restrictions.eq("proc.tipoProcedencia", (short) 5));
		criteria.add(dis);
		return criteria.list();
	}
	
	/**
	 * Each call advances the generator by one and returns the new value as a Long, so a number is
	 * used up even if the caller discards it.
	 */
	public Object findProximoNrProtocolo(){
		Query q = CoreBdUtil.getInstance().getSession().createSQLQuery("select gen_id(gen_numero_protocolo_contato,1) from rdb$database"); 
		BigInteger b = (BigInteger) q.uniqueResult();
		return b.longValue();
	}
	
	/**
	 * Lists unsolved RelacionamentoPessoa rows left-joined to their agendamentos. A relationship
	 * with no log yields r null, and the "r.finalizado is null" branch accepts it. filtrarSetor 0
	 * allows the user's own logs or unassigned logs from any sector. filtrarSetor 1 allows own
	 * logs, unassigned logs in the user's sector, or that sector's relationships with no log at
	 * all. Other values enable every branch. u must not be null.
	 */
	public Object findRelacionadosMarketingAbertos(Date dataIn, Date dataFim, ClassificacaoMarketing cl, Usuario u, Short filtrarSetor){
		Session s = CoreBdUtil.getInstance().getSession();
		String qu = "select rp.usuario.pessoa.nome as NOME_USUARIO, rp.dataRelacionamento as DATA_RELACIONAMENTO, r.dataAgendamento as DATA_AGENDAMENTO, "
				+ "r.dataInicial as DATA_INICIAL, r.dataFinalizacao as DATA_FINALIZACAO, rp.pessoa.nome as NOME_PESSOA, "
				+ "rp.prioridadeMarketing.descricao as PRIORIDADE, rp.procedenciaSolicitacao.descricao as DESCRICAO, rp.identificador as ID_RELACIONAMENTO, "
				+ "rp.agendamento as AGENDAMENTO, rp.solucionado as SOLUCIONADO, r.observacao as OBSERVACAO_LOG, r.identificador as ID_RELACIONAMENTO_LOG "
				+ "from RelacionamentoPessoa rp "
				+ "left join rp.agendamentos r "
				+ "where (r.finalizado = :nao "
				+ " or r.finalizado is null) "
				+ " and ((r.usuarioAgendamento = :usuario) "
					+ "       or (:filtrarSetor <> 1 and r.usuarioAgendamento is null) "
					+ "       or (:filtrarSetor <> 0 and rp.setor = :setorUsuario and r.usuarioAgendamento is null)"
					+ "       or (:filtrarSetor <> 0 and rp.setor = :setorUsuario and r is null))"
				+ " and (rp.solucionado<>:sim or rp.solucionado is null)";
		// Filtering on r.dataAgendamento excludes relationships that have no log, because between
		// on a null never holds.
		if(dataIn != null && dataFim != null){
			qu+=" and r.dataAgendamento between :dataIn and :dataFim ";
		}
		if(cl != null){
			qu+=" and rp.classificacaoMarketing = :classificacao ";
		}
		Query q = s.createQuery(qu);
		if(dataIn != null && dataFim != null){
			q.setDate("dataIn", dataIn);
			q.setDate("dataFim", dataFim);
		}
		if(cl != null){
			q.setEntity("classificacao", cl);
		}
		// sim and nao are the flag values 1 and 0, used for the solucionado and finalizado
		// comparisons.
		q.setShort("sim", (short) 1);
		q.setShort("nao", (short) 0);
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		q.setEntity("usuario", u);
		q.setEntity("setorUsuario", u.getSetorUsuario());
		q.setShort("filtrarSetor", filtrarSetor);
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		
		return q.list();
	}
	
	/**
	 * Returns logs scheduled for u, on finalized relationships, not yet linked to an
	 * itemApuPontosRelContato, with dataFinal in the range. Casting dataFinal to date lets a time
	 * later on the last day still match.
	 */
	public List getEventosUsuarioData(Usuario u, Date d, Date dFim){
		Query q = CoreBdUtil.getInstance().getSession().createQuery("from RelPessoaContatoLog r where r.usuarioAgendamento=:usu and cast(r.dataFinal as date) between :dataInicial and :dataFinal and r.relPessoaContato.finalizado=:sim and r.itemApuPontosRelContato is null");
		q.setEntity("usu", u);
		q.setDate("dataInicial", d);
		q.setDate("dataFinal", dFim);
		q.setShort("sim", (short) 1);
		return q.list();
	}
	
	/**
	 * Each filter is active only when its flag equals exactly 1. The flags are unboxed Integers,
	 * so null flags throw NullPointerException.
	 */
	public List getListagemRelacionamentoPorProcedencia(Integer filtrarData, Date dataInicial, Date dataFinal, Integer filtrarProcedencia, Integer procedenciaInicial, Integer procedenciaFinal, Integer filtrarCliente, Integer clienteInicial, Integer clienteFinal){
		String hql = " select  rpc.procedenciaSolicitacaoContato.identificador as idProcedencia, rpc.procedenciaSolicitacaoContato.descricao as Procedencia,  rpc.nrProtocolo as nProtocolo,  "
				+ "rpc.clienteContSistemas.tomadorPrestadorRps.pessoa.nome as Cliente,  rpc.dataCadastro as dataCadastro, rpc.dataFinalizacao as dataFinalizacao, rpc.assunto as Assunto  "
				+ "from RelPessoaContato rpc ";
		if(filtrarData == 1){
			hql = hql +" where  rpc.dataFinalizacao between :dataInicial and :dataFinal ";
		}
		// The first active clause opens with " where " and later ones join with " and ". For
		// example, only filtrarProcedencia set yields " where ... procedencia between ... and
		// rpc.finalizado = 1".
		if(filtrarProcedencia == 1){
			if(filtrarData == 1){
				hql = hql+" and ";
			}else{
				hql = hql+" where ";
			}
			hql = hql +" rpc.procedenciaSolicitacaoContato.identificador between :procedenciaInicial and :procedenciaFinal ";
		}
		if(filtrarCliente == 1){
            // The client clause needs " where " only when neither earlier filter wrote one.
            if(filtrarData != 1 && filtrarProcedencia != 1){
                hql = hql+" where ";
            }else{
                hql = hql+" and ";
            }
            hql = hql +" rpc.clienteContSistemas.identificador between :clienteInicial and :clienteFinal ";
        }
		// The finalizado = 1 restriction is always appended, so the list contains only finalized
		// relationships, ordered by procedência and then finalization date.
		if(filtrarCliente != 1 && filtrarData != 1 && filtrarProcedencia != 1){
			hql = hql+" where ";
		}else{
			hql = hql+" and ";
		}
		hql = hql +" rpc.finalizado = 1";
		hql = hql +" order by  rpc.procedenciaSolicitacaoContato.identificador,  rpc.dataFinalizacao ";
		Query q = CoreBdUtil.getInstance().getSession().createQuery(hql);
		
		// Parameters are bound under the same flags that added them to the HQL.
		if(filtrarData == 1){
			q.setDate("dataInicial", dataInicial);
			q.setDate("dataFinal", dataFinal);
		}
		if(filtrarProcedencia == 1){
			q.setInteger("procedenciaInicial", procedenciaInicial);
			q.setInteger("procedenciaFinal", procedenciaFinal);
		}
		if(filtrarCliente == 1){
            q.setInteger("clienteInicial", clienteInicial);
            q.setInteger("clienteFinal", clienteFinal);
        }
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		return q.list();
	}
	
	/**
	 * Returns open logs (finalizado 0 or null) scheduled between the dates whose procedência type
	 * is any value in tipos. The user restriction applies only when filtrarUsuario is non-null and
	 * equals 1.
	 */
	public Object findRelacionamentosAgendados(List tipos, Short filtrarUsuario, Usuario usuario, Date dataInicial, Date dataFinal){
		Criteria c = CoreBdUtil.getInstance().getSession().createCriteria(RelPessoaContatoLog.class);
		c.createAlias("relPessoaContato", "r", JoinType.INNER_JOIN);
		c.createAlias("r.procedenciaSolicitacaoContato", "p", JoinType.INNER_JOIN);
		Disjunction d = Restrictions.disjunction();
		for(Object o : tipos){
			d.add(Restrictions.eq("p.tipoProcedencia", o));
		}
		if(filtrarUsuario!=null && filtrarUsuario == 1){
			c.add(Restrictions.eq("usuarioAgendamento", usuario));
		}
		c.add(Restrictions.between("dataAgendamento", dataInicial, dataFinal));
		c.add(Restrictions.or(Restrictions.eq("finalizado", (short) 0), Restrictions.isNull("finalizado")));
		c.add(d);
		
		return c.list();
	}

    /**
     * Returns tickets that are not yet linked to any RelPessoaContato.
     */
    public List<TicketAtendTouch> getTicketsNaoAtendidos() {
        Criteria c = CoreBdUtil.getInstance().getSession().createCriteria(TicketAtendTouch.class);
        c.add(Restrictions.isNull("relPessoaContato"));
        return c.list();
    }

	/**
	 * The left outer alias keeps tickets without a notaAtendimento, which the isNull restriction
	 * then selects. The result holds the user's tickets with status 1 and versaoTicket 2 or
	 * higher.
	 */
	public List getAtendimentosNotaAtendimento(Usuario usuario) {
		Criteria c = CoreBdUtil.getInstance().getSession().createCriteria(LocalTicketAtendTouch.class);
		c.createAlias("notaAtendimento", "n", JoinType.LEFT_OUTER_JOIN);
		c.add(Restrictions.isNull("notaAtendimento"));
		c.add(Restrictions.ge("versaoTicket", (short) 2));
		c.add(Restrictions.eq("status", (short) 1));
		c.add(Restrictions.eq("usuario", usuario));
		return c.list();
	}

	/**
	 * Counts tickets with no notaAtendimento, status 1 and versaoTicket 2 or higher, using a
	 * rowCount projection instead of loading them.
	 */
	public Boolean existeAtendimentosNotaAtendimento(Usuario usuario) {
		Criteria c = CoreBdUtil.getInstance().getSession().createCriteria(LocalTicketAtendTouch.class);
		c.createAlias("notaAtendimento", "n", JoinType.LEFT_OUTER_JOIN);
		c.add(Restrictions.isNull("notaAtendimento"));
		c.add(Restrictions.ge("versaoTicket", (short) 2));
		c.add(Restrictions.eq("status", (short) 1));
		c.setProjection(Projections.rowCount());
		Long nr = (Long) c.uniqueResult();
		
		// A null count is treated as false.
		return nr != null ? nr > 0 : false ;
	} 
}
