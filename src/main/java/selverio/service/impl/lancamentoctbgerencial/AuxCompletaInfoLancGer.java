/*
 * Finds which source document produced a managerial accounting entry. The entry method runs a
 * chain of single-purpose HQL lookups and stops at the first one that returns a row. Every lookup
 * that matches returns a map with "descOrigem" (a readable label with number and date), "idOrigem"
 * (the source identifier) and "object" (the source entity itself).
 */
package selverio.service.impl.lancamentoctbgerencial;

import java.util.HashMap;

import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.AberturaPeriodo;
import selverio.model.vo.AdiantamentoViagem;
import selverio.model.vo.BaixaBem;
import selverio.model.vo.ComunicadoProducao;
import selverio.model.vo.DepreciacaoCiap;
import selverio.model.vo.GrupoDeBaixa;
import selverio.model.vo.LancamentoCtbGerencial;
import selverio.model.vo.MovimentoBancario;
import selverio.model.vo.NotaFiscalTerceiros;
import selverio.model.vo.ProvisaoDec;
import selverio.model.vo.ProvisaoFerias;
import selverio.model.vo.Requisicao;
import selverio.model.vo.Titulo;
import selverio.tools.DateUtil;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * Package-private, so only code in this package, such as the service below, can use it.
 */
class AuxCompletaInfoLancGer {

	@SuppressWarnings("unchecked")
	public Object findDadosLancGerencial(LancamentoCtbGerencial l) {
		
		HashMap result=null;		
		
		result = findOrigemTitulo(l);
		
		if(result==null)
			result = findOrigemMovBancario(l);
		
		if(result==null)
			result = findOrigemDepBem(l);
		
		if(result==null)
			result = findOrigemRequisicao(l);
		
		if(result==null)
			result = findOrigemLanSaidaItem(l);
		
		if(result==null)
			result = findOrigemBaixaTitulosLiquidacao(l);
		
		if(result==null)
			result = findOrigemBaixaTitulos(l);
		
		if(result==null)
			result = findOrigemMovimentoFolha(l);
		
		if(result==null)
			result = findOrigemComProducao(l);			
		
		if(result==null)
			result = findOrigemProvisao13(l);

		if(result==null)
			result = findOrigemBaixaBem(l);
		
		if(result==null)
			result = findOrigemProvisaoFerias(l);
		
		if(result==null)
			result = findOrigemFechamAdiantamentoViagem(l);
		
		
		
		// When no source is found the result is an empty map, so this method never returns null.
		if(result==null)
			result = new HashMap();
		
		return result;
	}
	
	
	@SuppressWarnings("unchecked")
	private HashMap findOrigemTitulo(LancamentoCtbGerencial l) {

		// Each finder builds its own query on the session from CoreBdUtil; nothing here opens a
		// transaction or closes the session.
		Session s = CoreBdUtil.getInstance().getSession();

		// Joins titles to their linked entries and keeps those whose linked entry is the given
		// one; distinct drops repeats from the join.
		Query q = s.createQuery("select distinct t from Titulo t inner join t.lancCtbGerencial l where l = :lanc");

		q.setEntity("lanc", l);
		// Capping at one row keeps uniqueResult from throwing when several titles match; with no
		// ordering, the one kept is whichever the database returns first.
		q.setMaxResults(1);

		Titulo t = (Titulo) q.uniqueResult();

		if (t != null) {

			HashMap h = new HashMap();

			// The label reads "Título nr: <identifier> emitido em <date>", with the date formatted
			// by DateUtil.
			h.put("descOrigem", "Título nr: " + t.getIdentificador() + " emitido em " + DateUtil.dateToStr(t.getDataEmissao()));
			h.put("idOrigem", t.getIdentificador());
			h.put("object", t);
			return h;
		}

		return null;
	}

	@SuppressWarnings("unchecked")
	private HashMap findOrigemMovBancario(LancamentoCtbGerencial l) {

		Session s = CoreBdUtil.getInstance().getSession();

		// The exists subquery matches a movement whose counterpart rows include one pointing at
		// the given entry.
		Query q = s.createQuery("select distinct t from MovimentoBancario t inner join t.contraPartMovimentoBancario c where exists(select cp from ContraPartMovimentoBancario cp where cp.lancamentoCtbGerencial=:lanc and cp = c)");

		q.setEntity("lanc", l);
		q.setMaxResults(1);

		MovimentoBancario t = (MovimentoBancario) q.uniqueResult();

		if (t != null) {

			HashMap h = new HashMap();

			// The label uses the movement's posting date.
			h.put("descOrigem", "Movimento Financeiro nr: " + t.getIdentificador() + " emitido em " + DateUtil.dateToStr(t.getDataLancamento()));
			h.put("idOrigem", t.getIdentificador());
			h.put("object", t);

			return h;
		}

		return null;
	}
	
	@SuppressWarnings("unchecked")
	private HashMap findOrigemDepBem(LancamentoCtbGerencial l) {

		Session s = CoreBdUtil.getInstance().getSession();

		// Walks from the depreciation row through its item to the depreciation record, which is
		// what gets returned and described.
		Query q = s.createQuery("select distinct t.itemCiapDepreciacaoBaixaBem.depreciacaoCiap from DepreciacaoBem t where t.lancamentoCtbGerencial=:lanc");

		q.setEntity("lanc", l);
		q.setMaxResults(1);

		DepreciacaoCiap t = (DepreciacaoCiap) q.uniqueResult();

		if (t != null) {

			HashMap h = new HashMap();

			// The record's period is the date shown.
			h.put("descOrigem", "Depreciação Bem nr: " + t.getIdentificador() + " emitido em " + DateUtil.dateToStr(t.getPeriodo()));
			h.put("idOrigem", t.getIdentificador());
			h.put("object", t);

			return h;
		}

		return null;
	}	
	
	@SuppressWarnings("unchecked")
	private HashMap findOrigemRequisicao(LancamentoCtbGerencial l) {

		Session s = CoreBdUtil.getInstance().getSession();

		// Matches on the requisition item and returns its parent requisition.
		Query q = s.createQuery("select distinct t.requisicao from ItemRequisicao t where t.lancamentoCtbGerencial=:lanc");

		q.setEntity("lanc", l);
		q.setMaxResults(1);

		Requisicao t = (Requisicao) q.uniqueResult();

		if (t != null) {

			HashMap h = new HashMap();

			h.put("descOrigem", "Requisição nr: " + t.getIdentificador() + " emitido em " + DateUtil.dateToStr(t.getDataRequisicao()));
			h.put("idOrigem", t.getIdentificador());
			h.put("object", t);

			return h;
		}

		return null;
	}		
	
	@SuppressWarnings("unchecked")
	private HashMap findOrigemLanSaidaItem(LancamentoCtbGerencial l) {

		Session s = CoreBdUtil.getInstance().getSession();

		// Goes from the exit-item link through the third-party note item to its note; the date
		// shown is the note's entry date.
		Query q = s.createQuery("select distinct i.itemNotaTerceiros.notaFiscalTerceiros from LancCtoSaidaItemNota i where i.lancCtbGerencial=:lanc");

		q.setEntity("lanc", l);
		q.setMaxResults(1);

		NotaFiscalTerceiros t = (NotaFiscalTerceiros) q.uniqueResult();

		if (t != null) {

			HashMap h = new HashMap();

			h.put("descOrigem", "NF identificador nr: " + t.getIdentificador() + " com entrada em " + DateUtil.dateToStr(t.getDataEntrada()));
			h.put("idOrigem", t.getIdentificador());
			h.put("object", t);

			return h;
		}

		return null;
	}		
	
	@SuppressWarnings("unchecked")
	private HashMap findOrigemBaixaTitulosLiquidacao(LancamentoCtbGerencial l) {
	
		Session s = CoreBdUtil.getInstance().getSession();
	
		// Matches write-offs whose liquidation entry is the given one and returns their group; the
		// next finder does the same through the plain entry link, so a liquidation link is found
		// first.
		Query q = s.createQuery("select distinct b.grupodeBaixa from BaixaTitulo b inner join b.lancCTbGerencialLiquidacao l where l=:lanc");
	
		q.setEntity("lanc", l);
		q.setMaxResults(1);
	
		GrupoDeBaixa b = (GrupoDeBaixa) q.uniqueResult();
	
		if (b != null) {
	
			HashMap h = new HashMap();
	
			h.put("descOrigem", "Baixa titulo identificador nr: " + b.getIdentificador() + " com entrada em " + DateUtil.dateToStr(b.getDataLiquidacao()));
			h.put("idOrigem", b.getIdentificador());
			h.put("object", b);
	
			return h;
		}
	
		return null;
	}		
	
	@SuppressWarnings("unchecked")
	private HashMap findOrigemBaixaTitulos(LancamentoCtbGerencial l) {
	
		Session s = CoreBdUtil.getInstance().getSession();
	
		Query q = s.createQuery("select distinct b.grupodeBaixa from BaixaTitulo b inner join b.lancamentoCtbGerencial l where l=:lanc");
	
		q.setEntity("lanc", l);
		q.setMaxResults(1);
	
		GrupoDeBaixa b = (GrupoDeBaixa) q.uniqueResult();
	
		if (b != null) {
	
			HashMap h = new HashMap();
	
			// Same label as the liquidation finder, so the two cases read alike to the caller.
			h.put("descOrigem", "Baixa titulo identificador nr: " + b.getIdentificador() + " com entrada em " + DateUtil.dateToStr(b.getDataLiquidacao()));
			h.put("idOrigem", b.getIdentificador());
			h.put("object", b);
	
			return h;
		}
	
		return null;
	}			
	
	
	@SuppressWarnings("unchecked")
	private HashMap findOrigemMovimentoFolha(LancamentoCtbGerencial l) {
	
		Session s = CoreBdUtil.getInstance().getSession();
	
		// The entry is matched through the lancamentoGerencial property of each row in
		// lancsGerenciais, and the movement's period opening is returned, labeled with its final
		// date.
		Query q = s.createQuery("select distinct m.aberturaPeriodo from MovimentoFolha m inner join m.lancsGerenciais l where l.lancamentoGerencial=:lanc");
	
		q.setEntity("lanc", l);
		q.setMaxResults(1);
	
		AberturaPeriodo b = (AberturaPeriodo) q.uniqueResult();
	
		if (b != null) {
	
			HashMap h = new HashMap();
	
			h.put("descOrigem", "Movimento Folha identificador nr: " + b.getIdentificador() + " com entrada em " + DateUtil.dateToStr(b.getDataFinal()));
			h.put("idOrigem", b.getIdentificador());
			h.put("object", b);
	
			return h;
		}
	
		return null;
	}		
	
	@SuppressWarnings("unchecked")
	private HashMap findOrigemBaixaBem(LancamentoCtbGerencial l) {
	
		Session s = CoreBdUtil.getInstance().getSession();
	
		// Direct match on the asset write-off's own entry link.
		Query q = s.createQuery("select distinct m from BaixaBem m where m.lancamentoGerencial=:lanc");
	
		q.setEntity("lanc", l);
		q.setMaxResults(1);
	
		BaixaBem b = (BaixaBem) q.uniqueResult();
	
		if (b != null) {
	
			HashMap h = new HashMap();
	
			h.put("descOrigem", "Baixa Bem identificador nr: " + b.getIdentificador() + " com entrada em " + DateUtil.dateToStr(b.getDataBaixa()));
			h.put("idOrigem", b.getIdentificador());
			h.put("object", b);
	
			return h;
		}
	
		return null;
	}		

	@SuppressWarnings("unchecked")
	private HashMap findOrigemComProducao(LancamentoCtbGerencial l) {
	
		Session s = CoreBdUtil.getInstance().getSession();
	
		// Matches the notice item that carries the entry and returns its notice, labeled with the
		// notice's final date.
		Query q = s.createQuery("select distinct m.comunicadoProducao from ItemComunicadoProducao m where m.lancamentoCtbGerencial=:lanc");
	
		q.setEntity("lanc", l);
		q.setMaxResults(1);
	
		ComunicadoProducao b = (ComunicadoProducao) q.uniqueResult();
	
		if (b != null) {
	
			HashMap h = new HashMap();
	
			h.put("descOrigem", "Comunicado Producao identificador nr: " + b.getIdentificador() + " com entrada em " + DateUtil.dateToStr(b.getDataFinal()));
			h.put("idOrigem", b.getIdentificador());
			h.put("object", b);
	
			return h;
		}
	
		return null;
	}		
	
	@SuppressWarnings("unchecked")
	private HashMap findOrigemProvisao13(LancamentoCtbGerencial l) {
	
		Session s = CoreBdUtil.getInstance().getSession();
	
		// Matches the provision's entry collection and labels it with the registration date.
		Query q = s.createQuery("select distinct m from ProvisaoDec m inner join m.lancsGerencial l where l=:lanc");
	
		q.setEntity("lanc", l);
		q.setMaxResults(1);
	
		ProvisaoDec b = (ProvisaoDec) q.uniqueResult();
	
		if (b != null) {
	
			HashMap h = new HashMap();
	
			h.put("descOrigem", "Provisao 13 identificador nr: " + b.getIdentificador() + " com entrada em " + DateUtil.dateToStr(b.getDataCadastro()));
			h.put("idOrigem", b.getIdentificador());
			h.put("object", b);
	
			return h;
		}
	
		return null;
	}			
	
	@SuppressWarnings("unchecked")
	private HashMap findOrigemProvisaoFerias(LancamentoCtbGerencial l) {
	
		Session s = CoreBdUtil.getInstance().getSession();
	
		// Same pattern as the 13th provision, over ProvisaoFerias.
		Query q = s.createQuery("select distinct m from ProvisaoFerias m inner join m.lancsGerencial l where l=:lanc");
	
		q.setEntity("lanc", l);
		q.setMaxResults(1);
	
		ProvisaoFerias b = (ProvisaoFerias) q.uniqueResult();
	
		if (b != null) {
	
			HashMap h = new HashMap();
	
			h.put("descOrigem", "Provisao Ferias identificador nr: " + b.getIdentificador() + " com entrada em " + DateUtil.dateToStr(b.getDataCadastro()));
			h.put("idOrigem", b.getIdentificador());
			h.put("object", b);
	
			return h;
		}
	
		return null;
	}		
	
	
	@SuppressWarnings("unchecked")
	private HashMap findOrigemFechamAdiantamentoViagem(LancamentoCtbGerencial l) {
	
		Session s = CoreBdUtil.getInstance().getSession();
	
		// Returns the advance behind the closing row that holds the entry, dated by its closing
		// date.
		Query q = s.createQuery("select distinct m.adiantamentoViagem from FechamAdiantamentoViagem m inner join m.lancamentoCtbGerencial l where l=:lanc");
	
		q.setEntity("lanc", l);
		q.setMaxResults(1);
	
		AdiantamentoViagem b = (AdiantamentoViagem) q.uniqueResult();
	
		if (b != null) {
	
			HashMap h = new HashMap();
	
			h.put("descOrigem", "Fechamento diantamento Viagem Ferias identificador nr: " + b.getIdentificador() + " com entrada em " + DateUtil.dateToStr(b.getDataFechamento()));
			h.put("idOrigem", b.getIdentificador());
			h.put("object", b);
	
			return h;
		}
	
		return null;
	}			
	

}
