package selverio.service.impl.rh.provisoes;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import selverio.exceptions.ExceptionService;
import selverio.model.vo.CentroCusto;
import selverio.model.vo.Empresa;
import selverio.model.vo.ItemProvisaoFerias;
import selverio.model.vo.LancamentoCtbGerencial;
import selverio.model.vo.PlanoContaGerencial;
import selverio.model.vo.PlanoContaImpostoFolha;
import selverio.model.vo.ProvisaoFerias;

public class UtilLancamentoGerencialProvisaoFerias {

	public static void integrandoLancamentosGerenciaisProvisaoFerias(ProvisaoFerias provisao) throws ExceptionService {
		List<LancamentoCtbGerencial> lancs = new ArrayList<LancamentoCtbGerencial>();
		for(ItemProvisaoFerias item : provisao.getItensProvisoes()){					
			CentroCusto cc = item.getColaborador().getCentroCusto();
			List ret = new UtilCalculoProvisaoFerias().getPlanoContaImpostoProvFerias(cc);
			if (ret.size() > 1) {
				String retorno = "EXISTE MAIS DE UMA PARAMETRIZAÇÃO PARA: \n" + "Centro de custo: "+ cc.getNome() +"\n  Id: ";
				for (Object obj : ret) {
					PlanoContaImpostoFolha p = (PlanoContaImpostoFolha) obj;
					retorno += " " + p.getIdentificador().toString() + ";";
				}
				throw new ExceptionService(retorno);
			}
			if(ret.isEmpty() || ret.size() == 0)
				throw new ExceptionService("NÃO EXISTE PARAMETRIZAÇÃO PARA: \n" + "Centro de custo: "+ cc.getNome());
			PlanoContaImpostoFolha p = (PlanoContaImpostoFolha) ret.get(0);
			
			//Lancamento Salarios base -  Ferias
			Double valorFerias = item.getVlrFerias() + item.getVlrFerias13();
			if(valorFerias > 0){
				if(p.getPlanoCGFeriasProv() == null || p.getHistoricoFeriasProv() == null)
					throw new ExceptionService("NÃO EXISTE PLANO DE CONTA GERENCIAL PARA: \n" + "Centro de custo: " + cc.getNome() + "\n" + "Valores de Ferias e/ou 1\u0003 ferias ".toUpperCase() + "\nIDENTIFICADOR: " + p.getIdentificador());
			 
				Short tipoLancamento = 0;
				Double valor = valorFerias;
				PlanoContaGerencial planoConta = p.getPlanoCGFeriasProv();
				String historico = p.getHistoricoFeriasProv().getDescricao();
				LancamentoCtbGerencial lanc = criarLancamentoGerencial(tipoLancamento, valor, historico, cc, planoConta, provisao.getPeriodo(), provisao.getDataAtualizacao(), provisao.getEmpresa(), (short) 1);	
				lancs.add(lanc);
			}
			//Lancamento Inss - empresa
			if(item.getVlrInssEmpresa() > 0){
				if(p.getPlanoCGInssProvFerias() == null || p.getHistoricoInssProvFerias() == null)
					throw new ExceptionService("NÃO EXISTE PLANO DE CONTA GERENCIAL PARA: \n" + "Centro de custo: " + cc.getNome() + "\nINSS PARTE EMPRESA : " + "\nIDENTIFICADOR: " + p.getIdentificador() );
				Short tipoLancamento = 0;
				Double valor = item.getVlrInssEmpresa(); 
				PlanoContaGerencial planoConta = p.getPlanoCGInssProvFerias();
				String historico = p.getHistoricoInssProvFerias().getDescricao();
				LancamentoCtbGerencial lanc = criarLancamentoGerencial(tipoLancamento, valor, historico, cc, planoConta, provisao.getPeriodo(), provisao.getDataAtualizacao(), provisao.getEmpresa(), (short) 1);	
				lancs.add(lanc);
			} 
			
			//Lancamento Fgts 
			if(item.getVlrFgts() > 0.0){
				if(p.getPlanoCGFgtsProvFerias() == null || p.getHistoricoFgtsProvFerias() == null)
					throw new ExceptionService("NÃO EXISTE PLANO DE CONTA GERENCIAL PARA: \n" + "Centro de custo: " + cc.getNome() + "\nFGTS : " + "\nIDENTIFICADOR: " + p.getIdentificador() );
				Short tipoLancamento = 0;
				Double valor = item.getVlrFgts(); 
				PlanoContaGerencial planoConta = p.getPlanoCGFgtsProvFerias();
				String historico = p.getHistoricoFgtsProvFerias().getDescricao();
				LancamentoCtbGerencial lanc = criarLancamentoGerencial(tipoLancamento, valor, historico, cc, planoConta, provisao.getPeriodo(), provisao.getDataAtualizacao(), provisao.getEmpresa(), (short) 1);	
				lancs.add(lanc);
			}
			
			//Lancamento Inss - Terceiros
			if(item.getVlrInssTerceiros() > 0){
				if(p.getPlanoCGTerceirosProvFerias() == null || p.getHistoricoTerceirosProvFerias() == null)
					throw new ExceptionService("NÃO EXISTE PLANO DE CONTA GERENCIAL PARA: \n" + "Centro de custo: " + cc.getNome() + "\n VALORES DE TERCEIROS : " +  "\nIDENTIFICADOR: " + p.getIdentificador());
				Short tipoLancamento = 0;
				Double valor = item.getVlrInssTerceiros(); 
				PlanoContaGerencial planoConta = p.getPlanoCGTerceirosProvFerias();
				String historico = p.getHistoricoTerceirosProvFerias().getDescricao();
				LancamentoCtbGerencial lanc = criarLancamentoGerencial(tipoLancamento, valor, historico, cc, planoConta, provisao.getPeriodo(), provisao.getDataAtualizacao(), provisao.getEmpresa(), (short) 1);	
				lancs.add(lanc);
			}
			
			//Lancamento RAT
			if(item.getVlrRat() > 0.0){
				if(p.getPlanoCGRatProvFerias() == null || p.getHistoricoRatProvFerias() == null)
					throw new ExceptionService("NÃO EXISTE PLANO DE CONTA GERENCIAL PARA: \n" + "Centro de custo: " + cc.getNome() + "\n VALORES DE RAT : " +  "\n IDENTIFICADOR: " + p.getIdentificador());
				Short tipoLancamento = 0;
				Double valor = item.getVlrRat(); 
				PlanoContaGerencial planoConta = p.getPlanoCGRatProvFerias();
				String historico = p.getHistoricoRatProvFerias().getDescricao();
				LancamentoCtbGerencial lanc = criarLancamentoGerencial(tipoLancamento, valor, historico, cc, planoConta, provisao.getPeriodo(), provisao.getDataAtualizacao(), provisao.getEmpresa(), (short) 1);	
				lancs.add(lanc);
			}		  

	        //Lancamento Aposentadoria 25 anos - usa a conta de RAT
			if(item.getVlrAposentadoria25() > 0){ 
				if(p.getPlanoCGRatProvFerias() == null || p.getHistoricoRatProvFerias() == null)
					throw new ExceptionService("NÃO EXISTE PLANO DE CONTA GERENCIAL PARA: \n" + "Centro de custo: ".toUpperCase() + cc.getNome() + "\n RAT : " + "\nIDENTIFICADOR: " + p.getIdentificador() );
				Short tipoLancamento = 0;
				Double valor = item.getVlrAposentadoria25(); 
				PlanoContaGerencial planoConta = p.getPlanoCGRatProvFerias();
				String historico = p.getHistoricoRatProvFerias().getDescricao();
				LancamentoCtbGerencial lanc = criarLancamentoGerencial(tipoLancamento, valor, historico, cc, planoConta, provisao.getPeriodo(), provisao.getDataAtualizacao(), provisao.getEmpresa(), (short) 1);	
				lancs.add(lanc);
	   		}
		}
		provisao.setLancsGerencial(lancs);
	}	
 
	private static LancamentoCtbGerencial criarLancamentoGerencial(Short tipoLancamento, Double valor, String historico,	 
				CentroCusto centroCusto, PlanoContaGerencial planoConta, Date dataCadastro, 
				Timestamp dataAtualizacao, Empresa empresa, Short gerado) {
		LancamentoCtbGerencial l = new LancamentoCtbGerencial();
		l.setCentroCusto(centroCusto);
		l.setDataAtualizacao(dataAtualizacao);
		l.setDataCadastro(dataCadastro);
		l.setDataPrevista(dataCadastro);
		l.setDebCred(tipoLancamento);
		l.setTipoLancamento((short)2);
		l.setProvRealizado((short) 1);
		l.setEmpresa(empresa);
		l.setGerado(gerado);
		l.setHistorico(historico);
		l.setPlanoContaGerencial(planoConta);
		l.setValor(valor);
		return l;
	}
	
}
